/*
 * Shows a full-screen, transparent guide dialog that points at one anchor on the screen. The
 * caller puts a Param into the arguments under the key "param", and onAttach reads it.
 * onCreateView then picks one of four layouts, based on which half of the screen holds the anchor
 * and on isDown, and places the anchor image at the given point. bindTouchArea then wires up the
 * mask. Touches on the mask and taps on the anchor image both close the dialog through
 * dismissWithReason, which tells the DismissListener whether the anchor or somewhere else was hit.
 */
package com.app.audio.room.max.presenter.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.audio.room.max.presenter.guide.view.MaskFrameLayout;
import com.app.live.activity.fragment.BaseDialogFra;
import com.app.livesdk.R;

import app.chance.LocaleUtil;
import app.core.base.util.DensityUtil;

import app.common.helper.AppUtils;

import app.ui.dialog.MemoryDialog;

import java.io.Serializable;
import java.util.Objects;

public class CommonGuideDialog extends BaseDialogFra {

    /**
     * dismiss时回调此Listener的onDismiss方法，携带dismiss的原因
     */
    public DismissListener listener;

    /**
     * A guideIcon of zero means no icon was set, so the layout's own image is kept.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * 布局时，用来计算屏幕宽度
     */
    public int screenWidth;


    /**
     * 参与引导的 具体View
     */
    public ImageView anchorButton;
    public TextView guideTextView;
    public ImageView guideIconView;

    /**
     * 构造参数
     */
    public Param param;

    /**
     * 遮罩布局
     */
    public MaskFrameLayout maskLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read here so the value is ready before onCreateView, which reads param.pointF without a
        // null check; getArguments() must be non-null at attach time.
        param = (Param) getArguments().getSerializable("param");
    }

    /**
     * Dismisses first and only then reports the reason. With no listener the reason is dropped.
     */
    public void dismissWithReason(DismissReason reason) {
        super.dismiss();
        if (listener != null) {
            listener.onDismiss(reason);
        }
    }

    /**
     * Must run after onCreateView has assigned maskLayout. In Dig mode with a rectangle, a touch
     * inside the inset rectangle counts as an anchor tap; any other touch, and every touch in Over
     * mode, dismisses with Others. Dig mode also hides the layout's anchor image and passes the
     * rectangle and corner radii to the mask.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bindTouchArea(View mRootView) {
        if (param == null) {
            return;
        }
        Boolean isDigMode = param.mode == Mode.Dig && param.rectF != null;
        RectF rect = param.rectF;
        maskLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isDigArea = false;
                if (isDigMode) { // 挖洞模式，点击挖洞区域时以Anchor原因消失
                    float touchX = event.getRawX();
                    // Raw Y is measured from the top of the screen; subtracting the status bar
                    // height puts it in the same frame as rectF, so a raw 300 with a 60 status bar
                    // gives 240.
                    float touchY = event.getRawY() - param.getStatusHeight();
                    // Each edge moves inward by DensityUtil.dpToPx(1.0F), so touches on the
                    // very border count as outside. For example, left 100 and an inset of 3 give l
                    // = 103.
                    float l = rect.left + DensityUtil.dpToPx(1.0F);
                    float r = rect.right - DensityUtil.dpToPx(1.0F);
                    float t = rect.top + DensityUtil.dpToPx(1.0F);
                    float b = rect.bottom - DensityUtil.dpToPx(1.0F);
                    // Only strict comparisons reject a touch, so a touch lying exactly on an inset
                    // edge still counts as inside.
                    if (touchY < t || touchY > b || touchX < l || touchX > r) {
                        isDigArea = false;
                    } else {
                        isDigArea = true;
                        // Here onClick fires before the dismiss, the reverse of the order used by
                        // the anchor button's click handler.
                        if (listener != null) {
                            listener.onClick();
                        }
                    }
                } else {// Over模式，点击任何地方都以Others原因消失
                    isDigArea = false;
                }
                // This runs for each touch event that reaches the mask, so the first such event
                // closes the dialog.
                dismissWithReason(isDigArea ? DismissReason.Anchor : DismissReason.Others);
                // Returning false leaves the event unconsumed.
                return false;
            }
        });

        // In Over mode the anchor image stays visible and the mask gets no bounds.
        if (!isDigMode) {
            return;
        }

        // 挖洞模式下隐藏引导对应的btn
        View btn = mRootView.findViewById(R.id.iv_btn);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        btn.setVisibility(View.INVISIBLE);

        // The mask receives the bounds and radii only in Dig mode.
        maskLayout.bounds = param.rectF;
        maskLayout.cornerX = param.rx;
        maskLayout.cornerY = param.ry;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Uses the inner AnchorDialog so that back presses go through its onBackPressed.
        Dialog dialog = new AnchorDialog(getActivity(), R.style.anchorDialognew, this);

        if (dialog instanceof AnchorDialog) {
            ((AnchorDialog) dialog).setBottomEntryDialog(true);
        }
        // Android requires requestWindowFeature to be called before any content is set on the
        // dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // A transparent background, zero decor padding and MATCH_PARENT in both directions let
            // the guide layout span the whole window.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(p);
        }
        return dialog;
    }

    /**
     * Back presses reach the default handling only when no owner is set.
     */
    public class AnchorDialog extends MemoryDialog {

        public CommonGuideDialog owner;

        public AnchorDialog(@NonNull Context context, int theme, CommonGuideDialog ownerIn) {
            super(context, theme);
            this.owner = ownerIn;
        }

        @Override
        public void onBackPressed() {
            if (owner != null) {
                Objects.requireNonNull(owner);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Anchor means the anchor image or the dug area was hit; Others means any other touch.
     */
    public enum DismissReason {
        Anchor, Others,
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        screenWidth = DensityUtil.getScreenWidth();
        PointF point = param.pointF;
        boolean isRtl = LocaleUtil.isRtlLayout();
        // This is true when the anchor's midpoint lies in the left half. For example, with a
        // screen width of 1080, x 100 and width 80, 100 + 40 = 140 < 540. Note that anchorWidth /
        // 2 is integer division.
        boolean isAnchorCenter = point.x + param.anchorWidth / 2 < screenWidth / 2;
        // In RTL the test flips to the right half, so true still means the start side.
        if (isRtl) {
            isAnchorCenter = point.x + param.anchorWidth / 2 > screenWidth / 2;
        }

        AppUtils.logRoomMessage("CommonGuideDialog", " x = " + point.x + " isLeft = " + isAnchorCenter + " param.isDown = " + param.isDown, false);

        // Each of the four branches inflates a different layout, selected by side and by isDown,
        // and looks up the same view ids.
        if (isAnchorCenter && param.isDown) {
            mRootView = inflater.inflate(R.layout.layout_common_guide_left_down, container, false);
            maskLayout = (MaskFrameLayout) mRootView.findViewById(R.id.layout_content);
            anchorButton = (ImageView) mRootView.findViewById(R.id.iv_btn);
            guideTextView = (TextView) mRootView.findViewById(R.id.tv_text);
            guideIconView = (ImageView) mRootView.findViewById(R.id.iv_guide_icon);

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) anchorButton.getLayoutParams();
            marginLayoutParams.topMargin = (int) point.y;
            // The start margin is measured from the start edge, so in RTL it is the distance from
            // the right edge: 1080 - 100 - 80 = 900 for the example above.
            marginLayoutParams.setMarginStart((int) (!isRtl ? point.x : screenWidth - point.x - param.anchorWidth));
            anchorButton.setLayoutParams(marginLayoutParams);
        } else if (!isAnchorCenter && param.isDown) {
            mRootView = inflater.inflate(R.layout.layout_common_guide_right_down, container, false);
            maskLayout = (MaskFrameLayout) mRootView.findViewById(R.id.layout_content);
            anchorButton = (ImageView) mRootView.findViewById(R.id.iv_btn);
            guideTextView = (TextView) mRootView.findViewById(R.id.tv_text);
            guideIconView = (ImageView) mRootView.findViewById(R.id.iv_guide_icon);

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) anchorButton.getLayoutParams();
            marginLayoutParams.topMargin = (int) point.y;
            // The end margin mirrors that. In LTR it is the gap to the right edge, so x 900 gives
            // 1080 - 900 - 80 = 100; in RTL the end edge is the left one, so the margin is x
            // itself.
            marginLayoutParams.setMarginEnd((int) (!isRtl ? screenWidth - point.x - param.anchorWidth : point.x));
            anchorButton.setLayoutParams(marginLayoutParams);
        } else if (!isAnchorCenter) {
            mRootView = inflater.inflate(R.layout.layout_common_guide_right_up, container, false);
            maskLayout = (MaskFrameLayout) mRootView.findViewById(R.id.layout_content);
            anchorButton = (ImageView) mRootView.findViewById(R.id.iv_btn);
            guideTextView = (TextView) mRootView.findViewById(R.id.tv_text);
            guideIconView = (ImageView) mRootView.findViewById(R.id.iv_guide_icon);

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) anchorButton.getLayoutParams();
            marginLayoutParams.topMargin = (int) point.y;
            marginLayoutParams.setMarginEnd((int) (!isRtl ? screenWidth - point.x - param.anchorWidth : point.x));
            anchorButton.setLayoutParams(marginLayoutParams);
        } else {
            mRootView = inflater.inflate(R.layout.layout_common_guide_left_up, container, false);
            maskLayout = (MaskFrameLayout) mRootView.findViewById(R.id.layout_content);
            anchorButton = (ImageView) mRootView.findViewById(R.id.iv_btn);
            guideTextView = (TextView) mRootView.findViewById(R.id.tv_text);
            guideIconView = (ImageView) mRootView.findViewById(R.id.iv_guide_icon);

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) anchorButton.getLayoutParams();
            marginLayoutParams.topMargin = (int) point.y;
            marginLayoutParams.setMarginStart((int) (!isRtl ? point.x : screenWidth - point.x - param.anchorWidth));
            anchorButton.setLayoutParams(marginLayoutParams);
        }

        // Makes the root at least as wide as the screen.
        mRootView.setMinimumWidth(screenWidth);
        //点击关闭，dismiss引导提示框
        mRootView.findViewById(R.id.iv_btn).setOnClickListener(v -> {
            dismissWithReason(DismissReason.Anchor);
            if (listener != null) {
                listener.onClick();
            }
        });

        // Must follow the inflation above, because bindTouchArea dereferences maskLayout.
        bindTouchArea(mRootView);

        if (param != null) {
            anchorButton.setImageResource(param.anchorImageResId);
            ViewGroup.LayoutParams layoutParams = anchorButton.getLayoutParams();
            // The same anchorWidth drives both this size and the midpoint and margin arithmetic
            // above, so both must use one unit.
            layoutParams.width = param.anchorWidth;
            layoutParams.height = param.anchorHeight;
            anchorButton.setLayoutParams(layoutParams);
        }

        if (param != null) {
            guideTextView.setText(param.guideText);
        }

        if (param != null) {
            // Zero keeps whatever image the layout defines.
            if (param.guideIcon != DEFAULT_VALUE) {
                guideIconView.setImageResource(param.guideIcon);
            }
        }

        return mRootView;
    }

    /**
     * 用于外界接口
     */
    public static class Param implements Serializable {

        /**
         * Together with the anchor's side, this picks one of the four layouts in onCreateView.
         */
        public boolean isDown;

        public boolean isDown() {
            return isDown;
        }

        public void setDown(boolean b) {
            isDown = b;
        }

        /**
         * 内部参数，锚点位置
         */
        public PointF pointF;
        @DrawableRes
        public int anchorImageResId;
        public int anchorWidth;
        public int anchorHeight;

        /**
         * These are the corner radii given to the mask, and they are used only in Dig mode.
         */
        public float rx;
        public float ry;
        /**
         * Subtracted from the raw touch Y so that touches line up with rectF.
         */
        public int statusHeight;
        @DrawableRes
        public int guideIcon;

        public int getStatusHeight() {
            return statusHeight;
        }

        public float getRx() {
            return rx;
        }

        public float getRy() {
            return ry;
        }

        public void setRectF(RectF rectF) {
            this.rectF = rectF;
        }

        public void setPointF(PointF pointF) {
            this.pointF = pointF;
        }

        public void setAnchorImageResId(int anchorImageResId) {
            this.anchorImageResId = anchorImageResId;
        }

        public void setAnchorWidth(int anchorWidth) {
            this.anchorWidth = anchorWidth;
        }

        public void setAnchorHeight(int anchorHeight) {
            this.anchorHeight = anchorHeight;
        }

        public void setRx(float rx) {
            this.rx = rx;
        }

        public void setRy(float ry) {
            this.ry = ry;
        }

        public void setStatusHeight(int statusHeight) {
            this.statusHeight = statusHeight;
        }

        public void setGuideIcon(int guideIcon) {
            this.guideIcon = guideIcon;
        }

        /**
         * 内部参数，点亮的区域
         */
        public RectF rectF;
        /**
         * 内部参数，引导文案
         */
        public String guideText;

        /**
         * 引导类型
         */
        public Mode mode = Mode.Over;

        public Mode getMode() {
            return mode;
        }

        public void setMode(Mode mode) {
            this.mode = mode;
        }

        public int getAnchorWidth() {
            return anchorWidth;
        }

        public int getAnchorHeight() {
            return anchorHeight;
        }

        public PointF getPointF() {
            return pointF;
        }

        public int getAnchorImageResId() {
            return anchorImageResId;
        }

        public int getGuideIcon() {
            return guideIcon;
        }

        public RectF getRectF() {
            return rectF;
        }

        public String getGuideText() {
            return guideText;
        }

        public void setGuideText(String text) {
            this.guideText = text;
        }
    }

    /**
     * onClick fires only for anchor taps, from either the button or the dug area. onDismiss fires
     * for every dismiss made through dismissWithReason.
     */
    public interface DismissListener {
        void onDismiss(DismissReason reason);
        void onClick();
    }

    /**
     * Dig takes effect only when rectF is also set; otherwise touches behave as in Over.
     */
    public enum Mode {
        // 挖洞模式，点击挖洞区域视为点击锚点
        Dig,
        // 弹窗模式，点击任何地方都能消失，默认采用弹窗模式
        Over
    }
}
