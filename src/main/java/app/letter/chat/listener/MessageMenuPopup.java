/*
 * Builds and shows the long-press menu for a chat message. The message type chooses the items from
 * the shared ChatMenu singleton; types 1, 20, 14 and 53 clear and refill its list here, and type 5
 * takes the list from buildItems. Each item becomes a tip view in a horizontal row, and its click
 * goes to a LetterTipClickListener bound to the builder. The row is measured and placed above the
 * pressed view with an arrow, then shown in an RTLPopupWindow stored on the activity. Types with
 * no menu only dismiss any open popup.
 */
package app.letter.chat.listener;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.chatview.R;
import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.chat.LetterChatAdapter;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.letter.view.chat.LetterTipClickListener;
import com.app.letter.view.chat.LetterTipView;
import com.app.letter.view.chat.LetterTipViewGroup;
import com.app.view.RTLPopupWindow;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.core.base.util.DensityUtil;

/**
 * 消息长按菜单弹窗
 */
public class MessageMenuPopup implements LetterChatAdapter.MessageLongClickListener {
    private final LetterChatAct act;

    public MessageMenuPopup(LetterChatAct act) {
        this.act = act;
    }

    @Override
    public boolean onMessageLongClick(View view, LetterChatInfo item) {
        // The builder carries the activity's chat listener and the pressed item, and each tip's
        // click listener receives it.
        MenuBuilder builder = new MenuBuilder(act);
        builder.listener = act.chatListener;
        builder.chatInfo = item;

        // 消息在popup的显示方向
        boolean isChatInfoToLeft;
        // positionType 1 is the only value that adds a report entry for text messages and sets the
        // left flag passed to buildItems for type 5.
        if (item.positionType == 1) {
            isChatInfoToLeft = true;
        } else {
            isChatInfoToLeft = false;
        }
        if (!item.senderId.equalsIgnoreCase(UserAccountManager.instance.getUserId()) && item.type == 1) {
            TextUtils.isEmpty(item.extra1);
        }
        int type = item.type;
        // Type 1 gets copy and delete, plus report when positionType is 1; the ids 1, 2 and 3
        // become the tags set on each tip view.
        if (type == 1) {
            ChatMenu menu = ChatMenu.getInstance();
            menu.items.clear();
            menu.items.add(menu.createItem(1, R.string.letter_copy));
            menu.items.add(menu.createItem(2, R.string.letter_delete));
            if (isChatInfoToLeft) {
                menu.items.add(menu.createItem(3, R.string.letter_chat_tip_report));
            }
            builder.setItems(ChatMenu.instance.items);
        } else if (type == 5) {
            builder.setItems(ChatMenu.getInstance().buildItems(isChatInfoToLeft, false).items);
        } else if (type == 20) {
            ChatMenu menu = ChatMenu.getInstance();
            String extra = item.extra1;
            if (!TextUtils.isEmpty(extra)) {
                String soundUrl;
                try {
                    soundUrl = new JSONObject(extra).optString("httpaudioUrl");
                } catch (JSONException e) {
                    e.printStackTrace();
                    soundUrl = "";
                }
                TextUtils.isEmpty(soundUrl);
            }
            menu.items.clear();
            menu.items.add(menu.createItem(2, R.string.letter_delete));
            builder.setItems(ChatMenu.instance.items);
        } else if (type == 14) {
            // Type 14 gets an empty list, so the row holds no tips and only the arrow is added.
            ChatMenu.getInstance().items.clear();
            builder.setItems(ChatMenu.instance.items);
        } else {
            // Any type not handled above other than 53 closes an open popup and consumes the long
            // press without building a menu.
            if (type != 53) {
                LetterChatAct.dismissPopup(act);
                return true;
            }
            ChatMenu menu = ChatMenu.getInstance();
            menu.items.clear();
            menu.items.add(menu.createItem(2, R.string.letter_delete));
            builder.setItems(ChatMenu.instance.items);
        }

        // 菜单项
        HorizontalScrollView tipGroup = new LetterTipViewGroup(builder.context);
        tipGroup.setHorizontalScrollBarEnabled(false);
        LinearLayout tipLayout = new LinearLayout(builder.context);
        tipLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Tips are laid out only when the builder has a context, and null entries are skipped.
        if (builder.context != null) {
            int size = builder.items.size();
            for (int i = 0; i < size; i++) {
                ChatMenuItem menuItem = builder.items.get(i);
                if (menuItem != null) {
                    TextView tipView = new LetterTipView(builder.context);
                    tipView.setText(menuItem.labelRes);
                    tipView.setTag(Integer.valueOf(menuItem.type));
                    tipView.setTextColor(Color.parseColor("#FFFFFF"));
                    tipView.setTextSize(12.0F);
                    tipView.setGravity(Gravity.CENTER);
                    tipView.setPaddingRelative(DensityUtil.dp2px(12.0F), 0, DensityUtil.dp2px(12.0F), 0);
                    int background = R.drawable.letter_tip_view_bg_common;
                    // The first tip uses the left background and the last the right one, e.g.
                    // three tips get left, common, right; a single tip keeps the common background
                    // and the row is centred instead.
                    int sideBackground = i == 0 ? R.drawable.letter_tip_view_bg_left
                            : i == size - 1 ? R.drawable.letter_tip_view_bg_right : background;
                    if (size == 1) {
                        tipLayout.setGravity(Gravity.CENTER);
                    } else {
                        background = sideBackground;
                    }
                    tipView.setBackgroundResource(background);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LetterTipView.DEFAULT_SIZE);
                    if (i != 0) {
                        params.setMarginStart(DensityUtil.dp2px(1.0F));
                    }
                    params.gravity = Gravity.CENTER;
                    tipView.setOnClickListener(new LetterTipClickListener(builder, menuItem));
                    tipLayout.addView(tipView, params);
                }
            }
            tipGroup.addView(tipLayout);
        }
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout globalLayout = new LinearLayout(act);
        globalLayout.setOrientation(LinearLayout.VERTICAL);
        globalLayout.addView(tipGroup, tipParams);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 计算弹窗位置和箭头偏移
        int measuredWidth = view.getMeasuredWidth();
        view.getMeasuredHeight();
        int screenWidth = DensityUtil.getScreenWidth();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1] - LetterTipView.DEFAULT_SIZE - DensityUtil.dp2px(12.0F);
        // The menu is as wide as its measured content.
        globalLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int menuWidth = globalLayout.getMeasuredWidth();
        int arrowMargin;
        position: {
            // When the menu is no wider than the message, x comes from
            // CommonHelper.intFormulaDivAdd(measuredWidth, menuWidth, 2, x) and the arrow sits at
            // half the menu width less 10 dp, e.g. a 200 px menu gives 100 minus dp2px(10).
            if (menuWidth <= measuredWidth) {
                x = CommonHelper.intFormulaDivAdd(measuredWidth, menuWidth, 2, x);
                arrowMargin = menuWidth / 2 - DensityUtil.dp2px(10.0F);
            } else {
                // A wider menu that fits between the view's left edge and the screen's right edge
                // keeps x, with the arrow at half the message width.
                int rightSpace = screenWidth - x;
                if (rightSpace >= menuWidth) {
                    arrowMargin = measuredWidth / 2;
                } else {
                    // Otherwise the menu would run past the right edge, so x moves left by an
                    // amount chosen by comparing the message width with a quarter, third and half
                    // of the menu width and with fixed 50, 70, 100 and 120 dp bounds.
                    int quarterWidth = menuWidth / 4;
                    if (measuredWidth <= quarterWidth) {
                        // e.g. menu 400, right space 300, message 80 (not above the quarter of
                        // 100): the arrow is 400 - 300 - 20 = 80 and x moves left by 160.
                        arrowMargin = menuWidth - rightSpace - measuredWidth / 4;
                        measuredWidth *= 2;
                        x -= measuredWidth;
                    } else if (measuredWidth > quarterWidth && measuredWidth <= DensityUtil.dp2px(50.0F)) {
                        arrowMargin = menuWidth - rightSpace;
                        measuredWidth = measuredWidth * 4 / 3;
                        x -= measuredWidth;
                    } else {
                        if (measuredWidth > DensityUtil.dp2px(50.0F)) {
                            int currentMenuWidth = menuWidth;
                            if (measuredWidth <= currentMenuWidth / 3) {
                                arrowMargin = currentMenuWidth - rightSpace;
                                x -= measuredWidth;
                                // The labelled break leaves the whole position block once
                                // arrowMargin and x are set, skipping the cases below.
                                break position;
                            }
                        }
                        if (measuredWidth <= menuWidth / 3 || measuredWidth > DensityUtil.dp2px(70.0F)) {
                            if (measuredWidth > DensityUtil.dp2px(70.0F)) {
                                int currentMenuWidth = menuWidth;
                                // Past 70 dp but at most half the menu: the arrow sits at the
                                // overflow plus a quarter of the message, and x moves left by a
                                // third of the message.
                                if (measuredWidth <= currentMenuWidth / 2) {
                                    arrowMargin = currentMenuWidth - (rightSpace - measuredWidth / 4);
                                    measuredWidth /= 3;
                                    x -= measuredWidth;
                                    break position;
                                }
                            }
                            int base;
                            int offset;
                            // Past 70 dp and wider than half the menu: up to 100 dp the arrow is
                            // at the overflow plus a third of the message plus 10 dp, above 120 dp
                            // it is at the menu middle less 10 dp, and in between it is half the
                            // message plus 10 dp; x stays put.
                            if (measuredWidth > menuWidth / 2 && measuredWidth <= DensityUtil.dp2px(100.0F)) {
                                base = menuWidth - (rightSpace - measuredWidth / 3);
                                offset = DensityUtil.dp2px(10.0F);
                                arrowMargin = base + offset;
                            } else if (measuredWidth <= DensityUtil.dp2px(100.0F) || measuredWidth > DensityUtil.dp2px(120.0F)) {
                                arrowMargin = menuWidth / 2 - DensityUtil.dp2px(10.0F);
                            } else {
                                offset = measuredWidth / 2;
                                base = DensityUtil.dp2px(10.0F);
                                arrowMargin = base + offset;
                            }
                        } else {
                            // Reached for messages above 50 dp but at most 70 dp and wider than a
                            // third of the menu: x moves left by a fixed 35 dp.
                            arrowMargin = menuWidth - (rightSpace - measuredWidth / 4);
                            measuredWidth = DensityUtil.dp2px(35.0F);
                            x -= measuredWidth;
                        }
                    }
                }
            }
        }
        arrowParams.setMarginStart(arrowMargin);
        ImageView arrowView = new ImageView(act);
        arrowView.setImageResource(R.drawable.live_message_copy_icon);
        arrowView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int itemType = item.type;
        // Types other than 20, 24 and 14 dismiss any open popup and place the arrow at
        // arrowMargin; those three centre the arrow horizontally instead.
        if (itemType != 20 && itemType != 24 && itemType != 14) {
            LetterChatAct.dismissPopup(act);
            globalLayout.addView(arrowView, arrowParams);
        } else {
            globalLayout.addView(arrowView);
            globalLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        //彈窗
        act.popupWindow = new RTLPopupWindow(globalLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with outside-touchable lets a tap outside the window
        // dismiss it.
        act.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        act.popupWindow.setTouchable(true);
        act.popupWindow.setOutsideTouchable(true);
        act.popupWindow.setFocusable(false);
        act.popupWindow.update();
        act.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popupWindow is non-null only while this popup is showing.
                act.popupWindow = null;
            }
        });
        act.popupWindow.showAtLocation(view, Gravity.START | Gravity.TOP, x, y);
        return true;
    }
}
