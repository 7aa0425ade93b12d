/*
 * Shows message-wall items in TextViews already placed in this layout, matching the last child to
 * the first item and working backwards. Each filled TextView keeps its item as its tag, so a click
 * passes the item to onWallItemClick and a long press opens a popup above the view offering delete
 * for the user's own items or report for others. Choosing that popup action hides the view for an
 * own item, calls onWallItemAction when a listener is set, and dismisses the popup. popupWindow
 * holds the latest popup so the back key can close it.
 */
package com.app.audio.match.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.audio.match.bean.MessageWallListItem;
import com.app.homepage.R;

import app.context.AppContext;
import app.core.base.util.DensityUtil;
import app.match.callback.PopupDismissListener;

import java.util.List;

/**
 * 匹配留言墙
 */
public class MatchMessageWallLayout extends ConstraintLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * With no listener set, clicks do nothing and the popup action only dismisses the popup.
     */
    public OnWallItemClickListener listener;
    public PopupWindow popupWindow;//长按弹窗

    public void setOnWallClickListener(OnWallItemClickListener listener) {
        this.listener = listener;
    }

    //标签最大宽度
    public int maxTagWidth;

    public MatchMessageWallLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchMessageWallLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Float scale = DensityUtil.density;
        // Widest a wall TextView may grow: screen width in pixels less 80 dp, applied in setData
        // only to views with no max width of their own.
        maxTagWidth = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(80.0F);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Back closes an open popup, but the listener always returns false, so the key event still
        // passes on to other handlers.
        this.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //菜单弹出时,点击手机返回按钮,关闭菜单
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return false;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Returns without change when there is no data or no children; children with lower indices
     * than the data reaches keep their previous text and visibility.
     */
    public void setData(List<MessageWallListItem> data) {
        //先数一下child
        int childCount = getChildCount();
        if (data == null || data.size() == 0) {
            return;
        }
        if (childCount == 0) {
            return;
        }
        //倒序对应子view
        int size = childCount;
        if (childCount > data.size()) {
            size = data.size();
        }
        for (int i = size - 1; i >= 0; i--) {
            // With 5 children and 3 items, items 0, 1 and 2 go to children 4, 3 and 2, and
            // children 0 and 1 are untouched. The child index j is stored in the item's isRead
            // field.
            int j = childCount - i - 1;
            MessageWallListItem item = data.get(i);
            item.isRead = j;
            View child = getChildAt(j);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                if (tv != null) {
                    tv.setTag(data.get(i));
                    tv.setText(" " + item.content);
                    tv.setVisibility(VISIBLE);
                    tv.setOnClickListener(this);
                    tv.setOnLongClickListener(this);
                    //未设置最大宽度时才设置
                    if (tv.getMaxWidth() == Integer.MAX_VALUE) {
                        tv.setMaxWidth(maxTagWidth);
                    }
                }
            } else {
                // A child that is not a TextView is hidden, and the item meant for it is not
                // shown.
                child.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only views whose tag is a MessageWallListItem, set in setData, forward a click.
        Object tag = v.getTag();
        if (tag instanceof MessageWallListItem) {
            MessageWallListItem item = (MessageWallListItem) tag;
            if (item != null && listener != null) {
                listener.onWallItemClick(item);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v != null) {
            // The pressed view is kept so the popup's action handler can hide it and position the
            // popup against it.
            View view = v;
            Object tag = v.getTag();
            if (tag instanceof MessageWallListItem) {
                MessageWallListItem item = (MessageWallListItem) tag;
                if (item != null) {
                    ViewGroup layout = (ViewGroup) LayoutInflater.from(AppContext.application.getApplicationContext())
                            .inflate(R.layout.layout_wall_onlong, null);
                    TextView textView = layout.findViewById(R.id.tv_text);
                    if (item.isSelf == 1) {
                        textView.setText(R.string.match_message_onlong_del);
                    } else {
                        textView.setText(R.string.match_message_onlong_report);
                    }
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // An own item's view is hidden at once, before the listener
                                // handles the delete.
                                if (item.isSelf == 1) {
                                    view.setVisibility(GONE);
                                }
                                listener.onWallItemAction(item);
                            }
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                    // A new popup is built on each long press and stored in popupWindow, so the
                    // back key and the action click can dismiss it.
                    popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    // A background drawable is set so touches outside the popup can close it.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setTouchable(true);
                    // 设置点击窗口外边窗口消失
                    popupWindow.setOutsideTouchable(true);
                    // 不获取焦点
                    popupWindow.setFocusable(false);
                    popupWindow.update();
                    popupWindow.setOnDismissListener(new PopupDismissListener(this));

                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // The layout is measured first so its width is known. For a view at x 100
                    // that is 200 wide and a popup 80 wide, x is 160; y sits one view height above the view.
                    layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int x = location[0] + view.getWidth() / 2 - layout.getMeasuredWidth() / 2;
                    int y = location[1] - view.getHeight();
                    popupWindow.showAtLocation(view, Gravity.START | Gravity.TOP, x, y);
                }
            }
        }
        // The long press is always consumed, even when the tag is not a wall item, so no click
        // follows it.
        return true;
    }

    public interface OnWallItemClickListener {
        //查看详情
        void onWallItemClick(MessageWallListItem item);

        //留言事件(举报\删除)
        void onWallItemAction(MessageWallListItem item);
    }
}
