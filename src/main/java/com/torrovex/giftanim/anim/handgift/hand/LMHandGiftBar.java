/*
 * Builds a header bar entirely in code, with three 12sp text views, three icon buttons along the
 * right, and a horizontally scrolling row for gift items. initViews creates each child and gives
 * it a generated id, then calls layoutChildren, which attaches the children with ConstraintLayout
 * params that refer to those ids. The ids therefore have to exist before layout runs. Click
 * handling for the three buttons comes from the setters, and no button images are set here.
 */
package com.torrovex.giftanim.anim.handgift.hand;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Both constructors take an AttributeSet and build all children immediately, so there is no plain
 * context-only constructor.
 */
public class LMHandGiftBar extends ConstraintLayout {

    public TextView titleView; // title
    public TextView countView;
    public TextView limitView;
    public HorizontalScrollView scrollView;
    /**
     * HorizontalScrollView accepts a single direct child, so gift items go into this horizontal
     * container rather than into scrollView itself.
     */
    public LinearLayout giftContainer;
    public ImageView deleteButton;
    public ImageView closeButton;
    public ImageView revokeButton;

    /**
     * The buttons exist from the constructor on, so these setters can be called any time after
     * construction.
     */
    public void setOnCloseListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void setOnDeleteListener(OnClickListener listener) {
        deleteButton.setOnClickListener(listener);
    }

    public void setOnRevokeListener(OnClickListener listener) {
        revokeButton.setOnClickListener(listener);
    }

    public LMHandGiftBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LMHandGiftBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Each dp value is converted with the display density and truncated to int; at density 2.75,
     * 13dp gives 35.75 and becomes 35 pixels.
     */
    public final void layoutChildren() {
        int px7 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, getResources().getDisplayMetrics());
        int px8 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
        int px9 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, getResources().getDisplayMetrics());
        int px10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics());
        int px12 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, getResources().getDisplayMetrics());
        int px13 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, getResources().getDisplayMetrics());

        // 设置title在左上角
        ConstraintLayout.LayoutParams titleParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topToTop = ConstraintSet.PARENT_ID;
        titleParams.leftToLeft = ConstraintSet.PARENT_ID;
        // These title and count margins are raw pixels, not dp like the px values, so on dense
        // screens they are smaller relative to the rest.
        titleParams.topMargin = 10; // 可根据需求调整
        titleParams.leftMargin = 10; // 可根据需求调整
        addView(titleView, titleParams);

        // 设置countView在右上角
        LayoutParams countParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        countParams.topToTop = ConstraintSet.PARENT_ID;
        countParams.rightToRight = ConstraintSet.PARENT_ID;
        // With both top and bottom constrained, the wrapped count text is centred between the
        // parent top plus its margin and the title's bottom, which lines it up with the title row.
        countParams.bottomToBottom = titleView.getId();
        countParams.topMargin = 10; // 可根据需求调整
        countParams.rightMargin = 10; // 可根据需求调整
        addView(countView, countParams);

        // 设置limitView在countView的左边
        LayoutParams limitParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        limitParams.topToTop = ConstraintSet.PARENT_ID;
        // Same vertical pattern as the count, anchored to countView's right side, so the limit
        // text moves whenever the count text changes width.
        limitParams.rightToLeft = countView.getId();
        limitParams.bottomToBottom = countView.getId();
        limitParams.topMargin = 10; // 可根据需求调整
        limitParams.rightMargin = 10; // 可根据需求调整
        addView(limitView, limitParams);

        // 设置closeButton在countView下方右侧
        LayoutParams closeButtonParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        closeButtonParams.rightToRight = ConstraintSet.PARENT_ID;
        // The button row starts below the count text, with the close button at the right edge and
        // px13 above and below it.
        closeButtonParams.topToBottom = countView.getId();
        closeButtonParams.topMargin = px13;
        closeButtonParams.rightMargin = px8; // 可根据需求调整
        closeButtonParams.bottomMargin = px13; // 可根据需求调整
        addView(closeButton, closeButtonParams);

        LayoutParams deleteButtonParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Delete and revoke chain leftward from close, each vertically pinned to its right
        // neighbour, so moving or resizing close shifts both.
        deleteButtonParams.rightToLeft = closeButton.getId();
        deleteButtonParams.topToTop = closeButton.getId();
        deleteButtonParams.bottomToBottom = closeButton.getId();
        deleteButtonParams.topMargin = px13;
        deleteButtonParams.rightMargin = px8; // 可根据需求调整
        deleteButtonParams.bottomMargin = px13; // 可根据需求调整
        addView(deleteButton, deleteButtonParams);

        LayoutParams revokeParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        revokeParams.rightToLeft = deleteButton.getId();
        revokeParams.topToTop = deleteButton.getId();
        revokeParams.bottomToBottom = deleteButton.getId();
        revokeParams.topMargin = px13;
        revokeParams.rightMargin = px8; // 可根据需求调整
        revokeParams.bottomMargin = px13; // 可根据需求调整
        addView(revokeButton, revokeParams);

        // Width 0 means match constraints: the row stretches from the parent's left edge to
        // revokeButton's left edge, so wider buttons leave less room for gifts.
        LayoutParams scrollParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollParams.topToBottom = titleView.getId();
        scrollParams.leftToLeft = ConstraintSet.PARENT_ID;
        scrollParams.rightToLeft = revokeButton.getId();
        scrollParams.topMargin = px9;
        scrollParams.leftMargin = px12;
        scrollParams.rightMargin = px10;
        scrollParams.bottomMargin = px7;
        addView(scrollView, scrollParams);
        ViewGroup.LayoutParams scrollChildParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Wrap-content width lets the container grow past the viewport so its items can scroll
        // sideways.
        scrollView.addView(giftContainer,scrollChildParam);
    }

    // 创建TextView的工具函数
    public final TextView createTextView(Context context, int size, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(size);
        tv.setTextColor(color);
        return tv;
    }

    public final void initViews(Context context) {
        // 使用函数创建各个视图
        titleView = createTextView(context, 12, 0xFFFF6767);
        titleView.setText("选择要发送的模版");
        titleView.setId(View.generateViewId());

        countView = createTextView(context, 12, 0xFFFF6767);
        // Initial text only; nothing in this class updates the count or limit text afterwards.
        countView.setText("1999");
        countView.setId(View.generateViewId());

        limitView = createTextView(context, 12, 0xFFFF6767);
        limitView.setText("0/150");
        limitView.setId(View.generateViewId());

        closeButton = new ImageView(context);
        // CENTER_INSIDE keeps any image later set on the buttons unscaled unless it is larger than
        // the view.
        closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        closeButton.setId(View.generateViewId());

        deleteButton = new ImageView(context);
        deleteButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        deleteButton.setId(View.generateViewId());

        revokeButton = new ImageView(context);
        revokeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        revokeButton.setId(View.generateViewId());

        scrollView = new HorizontalScrollView(context);
        // Scroll bars are hidden on both axes, so the row scrolls without a visible indicator.
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setId(View.generateViewId());

        giftContainer = new LinearLayout(context);
        giftContainer.setOrientation(LinearLayout.HORIZONTAL);
        giftContainer.setId(View.generateViewId());
        // Must run after every id is set, because the constraints read getId(); it must also run
        // only once, since adding the same children again throws IllegalStateException for views
        // that already have a parent.
        layoutChildren();
    }

}
