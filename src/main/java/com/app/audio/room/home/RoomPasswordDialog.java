/*
 * Shows a password dialog that either sets a new four-character room password or checks one to
 * join a room, depending on its Type. newInstance packs the room user info and type into the
 * dialog's data bundle and attaches the listener. onCreate reads them back, wires the views and
 * dismisses at once if either is missing. The confirm listener sends the entered code either as a
 * room update through the view model or as a join request through HttpManager, handing results to
 * JoinResultConsumer or JoinCallback. Popup cancel and destroy events reach the
 * PasswordDialogListener as onCancel and onConfirm.
 */
package com.app.audio.room.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.dialogmanager.LiveDialogId;
import com.app.audio.room.request.RoomJoinRequest;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;
import com.app.user.login.view.ui.IdentifyingCodeView;
import com.app.common.http.HttpManager;
import com.ralviria.recordlib.service.util.LogHelper;

import app.room.home.ForgotPasswordSpan;
import app.room.home.PasswordButtonStateListener;
import app.room.home.PasswordFieldFocusTask;
import app.room.home.JoinCallback;
import app.room.home.JoinResultConsumer;
import app.room.request.UpdateRoomRequest;
import app.dialog.core.PopupDialog;
import app.context.AppContext;
import app.core.base.util.DensityUtil;
import app.toast.ToastUtils;
import app.common.helper.AppUtils;

public class RoomPasswordDialog extends LMDialogFragmentProxy implements
        PopupDialog.OnDestroyListener, PopupDialog.OnCancelListener {
    public RoomInfoUpdateViewModel viewModel;
    public RoomUserInfo userInfo;
    public Type type;
    public PasswordDialogListener listener;

    public TextView titleView;
    public TextView contentView;
    public IdentifyingCodeView identifyCodeView;
    public View secondButton;

    /**
     * Bound to the main looper, so the delayed focus task posted in onCreate runs on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    private RoomPasswordDialog() {
    }

    /**
     * The user info and type travel in the data bundle under "param" and "type". The listener is
     * set as a plain field and is not put in the bundle.
     */
    public static RoomPasswordDialog newInstance(PasswordDialogListener listener, RoomUserInfo roomUserInfo, Type type) {
        RoomPasswordDialog dialog = new RoomPasswordDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", roomUserInfo);
        bundle.putSerializable("type", type);
        dialog.setData(bundle);
        dialog.listener = listener;
        return dialog;
    }

    /**
     * Sizes the card to the screen width minus the margin on both sides, e.g. a 1080 px screen
     * with a 40 px margin gives a 1000 px wide card. It is centered and non-modal, reports destroy
     * and cancel to this dialog, and is tagged with the room-password dialog id.
     */
    @Override
    public PopupDialog createDialog(Context context) {
        int padding = AppContext.getContext().getResources().getDimensionPixelOffset(R.dimen.room_dialog_password_margin);
        int screenWidth = DensityUtil.getScreenWidth();
        int width = screenWidth - padding * 2;
        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        builder.setContentLayoutSize(R.layout.dialog_room_password, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setShowAnimated(true);
        builder.setModal(false);
        builder.gravity = Gravity.CENTER;
        builder.windowAnimations = R.style.TopToBottomAnim;
        builder.destroyListener = this;
        builder.cancelListener = this;
        builder.tag = LiveDialogId.ROOM_PASSWORD.getId();
        return builder.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle data = getData();
        if (data != null) {
            userInfo = data.getParcelable("param");
            type = (Type) data.getSerializable("type");
        }

        // The view model is obtained before the data check, so it is created even when the dialog
        // dismisses itself.
        viewModel = new ViewModelProvider(this).get(RoomInfoUpdateViewModel.class);

        // Both user info and type are required. Without them the dialog dismisses and no views are
        // looked up, so titleView and the other view fields stay null.
        if (userInfo == null || type == null) {
            dismiss();
            return;
        } else {
            titleView = (TextView) findView(R.id.title);
            contentView = (TextView) findView(R.id.content);
            identifyCodeView = (IdentifyingCodeView) findView(R.id.identifyCode);
            identifyCodeView.setEtSize(DensityUtil.dp2px(52.0f));
            identifyCodeView.setInputCompleteListener(new PasswordButtonStateListener(this));
            View firstButton = findView(R.id.firstButton);
            firstButton.setOnClickListener(new CancelClickListener(this));
            secondButton = findView(R.id.secondButton);
            // The confirm button starts disabled at 30% opacity. Nothing in this method enables
            // it; the input-complete listener set above is given this dialog.
            secondButton.setEnabled(false);
            secondButton.setAlpha(0.3f);
            secondButton.setOnClickListener(new ConfirmClickListener(this));
        }
        titleView.setText(AppUtils.getString(type.getTitleResId()));
        if (type == Type.RoomEdit) {
            contentView.setText(AppUtils.getString(type.getContentResId()));
        } else {
            // 给内容末尾的文字加上点击响应和颜色
            SpannableString text = new SpannableString(AppUtils.getString(type.getContentResId()));
            // The spans are placed by length alone over the last replace.length() characters, so
            // they mark the flash text only when the content ends with it. For example, a
            // 30-character content with an 8-character flash text gets spans over characters 22 to
            // 30. If the flash text is longer than the content, setSpan throws, the exception is
            // only logged, and the text stays unstyled.
            try {
                String replace = AppUtils.getString(R.string.room_password_enter_content_flash);
                ForgotPasswordSpan forgotPasswordSpan = new ForgotPasswordSpan(this);
                text.setSpan(forgotPasswordSpan, text.length() - replace.length(), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                        AppUtils.getColor(R.color.text_btn_color));
                text.setSpan(foregroundColorSpan, text.length() - replace.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A transparent highlight hides the default tap highlight drawn over the span.
                contentView.setHighlightColor(AppUtils.getColor(R.color.transparent));
            } catch (Exception e) {
                LogHelper.d("RoomPasswordDialog", e.getMessage());
            }
            // LinkMovementMethod lets the TextView pass taps to clickable spans in its text. It is
            // set even when span setup failed.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(text);
            // Only the verification type posts this task, 100 ms after creation.
            handler.postDelayed(new PasswordFieldFocusTask(this), 100);
        }
    }

    /**
     * Hides the keyboard using the edit field's window token. A null context, service, code view or
     * edit field skips this.
     */
    @Override
    public void onShow() {
        // 收起软键盘
        Context context = this.context;
        if (context != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null && identifyCodeView != null) {
                EditText edit = identifyCodeView.getEdit();
                if (edit != null) {
                    inputMethodManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    public void show2(FragmentManager manager, String tag) {
        super.show2(manager, tag);
    }

    /**
     * A popup cancel is reported to the listener as onCancel.
     */
    @Override
    public void onCancel(PopupDialog dialog) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Every popup destroy reports onConfirm to the listener, whichever button or request outcome
     * led to it.
     */
    @Override
    public void onDestroy(PopupDialog dialog) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void showToast(int resId) {
        ToastUtils.showResToast(AppContext.getContext(), resId, Toast.LENGTH_SHORT);
    }

    /**
     * Only onSuccess must be implemented; onError, onConfirm and onCancel default to doing
     * nothing.
     */
    public static abstract class PasswordDialogListener {
        public abstract void onSuccess(RoomUserInfo userInfo, Type type);

        public void onError(RoomJoinRequest.ResponseCode code) {
        }

        public void onConfirm() {
        }

        public void onCancel() {
        }
    }

    /**
     * Each mode pairs a title and a content string resource. RoomEdit shows plain content, while
     * RoomPasswordVerification gets content with a styled trailing span.
     */
    public enum Type {
        RoomEdit(R.string.room_password_set_title, R.string.room_password_set_content),
        RoomPasswordVerification(R.string.room_password_enter_title, R.string.room_password_enter_content);

        private final int titleResId;
        private final int contentResId;

        Type(int titleResId, int contentResId) {
            this.titleResId = titleResId;
            this.contentResId = contentResId;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public int getContentResId() {
            return contentResId;
        }
    }

    public static class CancelClickListener implements View.OnClickListener {
        public final RoomPasswordDialog dialog;

        public CancelClickListener(RoomPasswordDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // Reports onCancel to the listener first, then dismisses the dialog.
            if (dialog.listener != null) {
                dialog.listener.onCancel();
            }
            dialog.dismiss();
        }
    }

    public static class ConfirmClickListener implements View.OnClickListener {
        public final RoomPasswordDialog dialog;

        public ConfirmClickListener(RoomPasswordDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            //确认
            String password = dialog.identifyCodeView.getTextContent();
            // Only a code of exactly four characters is sent. An empty, shorter or longer code is
            // dropped silently, with no toast.
            if (TextUtils.isEmpty(password) || password.length() != 4) {
                return;
            }
            // RoomEdit stores the code as the "password" parameter of an update for the room in
            // userInfo.roomInfo, and results go to a JoinResultConsumer holding this dialog.
            if (dialog.type == RoomPasswordDialog.Type.RoomEdit) {
                // 编辑房间时更新房间密码
                UpdateRoomRequest.UpdateRoomBuilder builder = new UpdateRoomRequest.UpdateRoomBuilder();
                builder.params.put("password", password);
                dialog.viewModel.requestRoomUpdate(dialog.userInfo.roomInfo.roomId, builder, new JoinResultConsumer(dialog));
            } else if (dialog.type == RoomPasswordDialog.Type.RoomPasswordVerification) {
                // 验证密码并加入房间
                RoomJoinRequest roomJoinRequest = new RoomJoinRequest(dialog.userInfo.roomInfo.roomId, password, new JoinCallback(dialog));
                // Verification sends the code and room id as a join request through the shared
                // HttpManager; a JoinCallback holding this dialog receives the result.
                HttpManager.getInstance().sendMessage(roomJoinRequest);
            }
        }
    }
}
