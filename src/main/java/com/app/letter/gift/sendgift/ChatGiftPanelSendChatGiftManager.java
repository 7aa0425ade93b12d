/*
 * Drives the send controls of a chat gift panel: it tracks the selected gift and its chosen send
 * grade, switches the send button between its layouts, shows a popup for picking a grade, and
 * sends the gift. bindPanel registers the click listeners and caches the views, the bag, the panel
 * view model and the recipient, so it has to run before any clicks arrive. A selection flows from
 * selectGift through updateGradeState into setSendButtonState. A send tap checks the account's
 * gold against the gift price times the grade count, then sendGift posts a message whose result is
 * handled on the UI thread by GiftSendResultRunnable. currentItem, selectedGrade and gradePopup
 * are state shared by all these paths.
 */
package com.app.letter.gift.sendgift;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.chatview.R;
import com.app.common.http.HttpManager;
import com.app.letter.data.UserInfo;
import com.app.letter.gift.ChatGiftPanelViewModel;
import com.app.letter.gift.GiftGradeItemClickListener;
import com.app.letter.gift.IChatGiftInfo;
import com.app.letter.gift.SEND_BUTTON_STATE;
import com.app.view.RTLPopupWindow;
import com.torrovex.push.common.utils.PushReportUtil;
import com.torrovex.video.chat.gift_v2.SendGiftMessageV2;
import com.torrovex.video.chat.gift_v2.VibratorHelper;

import app.chat.gift.panel.send.GiftSendResultRunnable;
import app.chat.gift.panel.send.SendGiftCallback;
import app.chat.gift.panel.send.SendGiftBase;
import app.chat.gift.panel.send.SendPanelDismissListener;
import app.net.request.UserAccountManager;
import app.core.base.util.DensityUtil;
import feed.ResultCallback;
import app.core.base.util.DensityUtil;
import app.context.AppContext;
import app.thread.ThreadUtils;
import app.toast.ToastUtils;
import player.selection.SelectionObservable;
import app.gift.model3.ExtendedGift;
import app.gift.model3.Gift;
import app.gift.model3.GiftCount;
import app.common.helper.AppUtils;

import java.util.List;

public class ChatGiftPanelSendChatGiftManager extends SendGiftBase implements View.OnClickListener {
    public final Handler handler = new Handler();
    public View sendRootView;
    public SelectionObservable panelCallback;
    public TextView sendButton;
    /**
     * The grade picker window paired with its showAsDropDown offsets {x, y}; null when no popup
     * has been built.
     */
    public Pair<PopupWindow, int[]> gradePopup;
    public View gradeArrowView;
    public TextView gradeTextView;
    public View gradeSendView;
    /**
     * The item last passed to selectGift; comparing against it is how a repeat selection of the
     * same item is detected.
     */
    public SelectionObservable.SelectableItem currentItem;
    /**
     * The grade whose count multiplies the price and is sent as the gift count; null means a
     * single send with count 1.
     */
    public GiftCount selectedGrade;
    public ChatGiftPanelViewModel viewModel;
    /**
     * The last Gift the send button acted on; it is overwritten on each send tap whose current
     * item is a Gift.
     */
    public Gift lastGift;
    public final VibratorHelper vibratorHelper = new VibratorHelper();
    public UserInfo userInfo;
    /** The panel that bound this manager; null until bindPanel. */
    public IChatGiftInfo manager;

    /**
     * Stores the panel and wires up this manager; always returns true. The vibrator helper is
     * added as a lifecycle observer of the panel, so it follows that lifecycle.
     */
    public boolean bindPanel(@NonNull View rootView, @NonNull IChatGiftInfo manager) {
        this.manager = manager;
        manager.getLifecycle().addObserver(vibratorHelper);
        this.sendButton = rootView.findViewById(R.id.gift_send_btn);
        // Both the send button and the grade area route into onClick, which tells them apart by
        // view id.
        this.sendButton.setOnClickListener(this);
        this.sendRootView = rootView.findViewById(R.id.giftSendRootView);
        this.gradeSendView = rootView.findViewById(R.id.giftGradeSend);
        this.gradeSendView.setOnClickListener(this);
        this.gradeTextView = rootView.findViewById(R.id.gift_select_grade_tv);
        this.gradeArrowView = rootView.findViewById(R.id.gift_select_grade_arrow);
        // The bag, view model and recipient are read once here, so a later change on the panel
        // side is not seen until bindPanel runs again.
        this.panelCallback = this.manager.getBag();
        viewModel = this.manager.getPanelViewModel();
        userInfo = this.manager.getUserInfo();

        return true;
    }

    /**
     * Returns null before bindPanel, so callers such as showToast and the vibrate call can receive
     * a null activity.
     */
    public Activity currentActivity() {
        IChatGiftInfo chatGiftInfo = manager;
        if (chatGiftInfo == null) {
            return null;
        }
        return chatGiftInfo.getActivity();
    }

    /**
     * Selects an item and, on a first selection, picks its send grade. Selecting the item that is
     * already current only forwards the selection with checked = true and keeps the old grade.
     * Non-Gift items still become currentItem but trigger no callback. Any exception is logged
     * rather than thrown.
     */
    public void selectGift(SelectionObservable.SelectableItem item, int giftTabIndex, boolean isTabChange) {
        if (item == null) {
            return;
        }
        Gift gift = null;
        GiftCount target = null;
        // Identity comparison, so an equal but distinct item object counts as a new selection.
        boolean checked = item == currentItem;
        if (checked) {
            if (item instanceof ExtendedGift) {
                gift = (ExtendedGift) item;
            } else if (item instanceof Gift) {
                gift = (Gift) item;
            }
        } else {
            if (item instanceof Gift) {
                gift = (Gift) item;
            }
        }
        try {
            // currentItem is replaced before the gift check, so a non-Gift item still clears the
            // previous selection.
            this.currentItem = item;
            if (gift != null) {
                if (this.panelCallback != null) {
                    this.panelCallback.select(item, giftTabIndex, checked);
                }
                if (!checked) {
                    List<GiftCount> grades = gift.sendGradeList;
                    if (grades == null || grades.isEmpty()) {
                        // Gifts without grades keep status 0 and end with a null target, which
                        // makes updateGradeState show the single-send layout.
                        item.setStatus(0);
                    } else {
                        boolean isGradeGift = true;
                        List<GiftCount> gradeList = gift.sendGradeList;
                        if (gradeList == null || gradeList.isEmpty())
                            isGradeGift = false;
                        if (isGradeGift) {
                            int gradeSize = grades.size();
                            // On a tab change the item's status cycles through its grades. Status
                            // 0 starts at grades[0]. Any other status steps to (status + 1) %
                            // size. For three grades, status 1 goes to 2 and picks grades[1].
                            // Status 2 gives 0, which is stored as 3 and picks grades[0]. Status 3
                            // gives 1 and picks grades[2].
                            if (isTabChange) {
                                if (item.getStatus() == 0) {
                                    item.setStatus(1);
                                    target = grades.get(0);
                                } else {
                                    int nextStatus = (item.getStatus() + 1) % gradeSize;
                                    if (nextStatus == 0) {
                                        item.setStatus(grades.size());
                                        target = grades.get(0);
                                    } else if (nextStatus <= gradeSize) {
                                        item.setStatus(nextStatus);
                                        // Indexes from the end of the list, so higher status
                                        // values map to earlier grades.
                                        target = grades.get(gradeSize - nextStatus);
                                    }
                                }
                            } else {
                                // Outside a tab change every new selection resets to the first
                                // grade.
                                item.setStatus(1);
                                target = grades.get(0);
                            }
                        } else {
                            item.setStatus(0);
                        }
                    }

                    // The target is stored on both the item and this manager, so the bag and the
                    // send path see the same grade.
                    item.setCurrentTarget(target);
                    this.selectedGrade = target;
                    if (this.panelCallback != null) {
                        this.panelCallback.notifyItemReady(item);
                    }
                    // Runs after selectedGrade is set, because updateGradeState falls back to the
                    // single layout when selectedGrade is null.
                    this.updateGradeState(this.currentItem);
                }
            }
        } catch (Exception e) {
            PushReportUtil.logException("GiftPanelSendGiftManager", e, true);
        }
    }

    /**
     * Picks the button layout for an item. A non-Gift item disables sending and clears the grade.
     * A Gift with no grades, or with no selected grade, gets the single layout and a cleared
     * grade. Otherwise the grade layout shows the selected count with the arrow in its closed
     * state.
     */
    public final void updateGradeState(SelectionObservable.SelectableItem item) {
        Gift gift = null;
        boolean hasGrade = true;
        if (item instanceof ExtendedGift) {
            gift = (ExtendedGift) item;
        } else if (item instanceof Gift) {
            gift = (Gift) item;
        }
        if (gift == null) {
            hasGrade = false;
        }

        if (!hasGrade) {
            this.selectedGrade = null;
            this.setSendButtonState(SEND_BUTTON_STATE.DISABLE);
        } else {
            // Checks the grades of currentItem, while isGradeGift below checks the item argument;
            // the grade layout needs both to have grades.
            boolean show = currentItem != null;
            if (show && currentItem instanceof Gift) {
                List<GiftCount> grades = ((Gift) currentItem).sendGradeList;
                if (grades == null || grades.isEmpty()) {
                    show = false;
                }
            } else {
                show = false;
            }

            boolean isGradeGift = true;
            List<GiftCount> gradeList = gift.sendGradeList;
            if (gradeList == null || gradeList.isEmpty())
                isGradeGift = false;


            // Clearing selectedGrade here makes a later send use a count of 1.
            if (!(show && isGradeGift) || selectedGrade == null) {
                this.selectedGrade = null;
                this.setSendButtonState(SEND_BUTTON_STATE.SINGLE);
            } else {
                this.setSendButtonState(SEND_BUTTON_STATE.GRADE);
                this.gradeTextView.setText(String.valueOf(selectedGrade.count));
                this.gradeArrowView.setBackgroundResource(R.drawable.grade_arrow_close);
            }
        }
    }

    /**
     * Returns without any change until bindPanel has found the send button and its root view.
     */
    public final void setSendButtonState(SEND_BUTTON_STATE sendButtonState) {
        if (this.sendButton == null) {
            return;
        }
        if (this.sendRootView == null) {
            return;
        }
        // Dispatches on the declaration order of SEND_BUTTON_STATE
        switch (sendButtonState.ordinal()) {
            // Ordinal 0 hides the whole send area.
            case 0: {
                this.sendRootView.setVisibility(View.GONE);
                break;
            }
            // Ordinals 1 and 2 share the single-send background and hide the grade area, and
            // differ only in whether the button is enabled.
            case 1: {
                this.sendRootView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the grade area's space in the layout.
                this.gradeSendView.setVisibility(View.INVISIBLE);
                this.sendRootView.setBackgroundResource(R.drawable.chat_gift_panel_send_bg_single);
                this.sendButton.setEnabled(false);
                break;
            }
            case 2: {
                this.sendRootView.setVisibility(View.VISIBLE);
                this.gradeSendView.setVisibility(View.INVISIBLE);
                this.sendRootView.setBackgroundResource(R.drawable.chat_gift_panel_send_bg_single);
                this.sendButton.setEnabled(true);
                break;
            }
            // Ordinal 3 shows the grade area with the grade background and an enabled button.
            case 3: {
                this.gradeSendView.setVisibility(View.VISIBLE);
                this.sendRootView.setVisibility(View.VISIBLE);
                this.sendRootView.setBackgroundResource(R.drawable.chat_gift_panel_send_bg_grade);
                this.sendButton.setEnabled(true);
                break;
            }
        }
    }

    /**
     * Handles taps on the send button and on the grade area.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.gift_send_btn) {


            // The view model is told to become visible before any checks, so this happens even
            // when nothing is sent.
            viewModel.visibilityLiveData.postValue(true);

            // Sending goes ahead unless the current item reports itself as selected.
            boolean canSend = !(currentItem != null && currentItem.isSelected());
            if (canSend) {
                boolean hasGrade = selectedGrade != null;
                if (currentItem != null) {
                    boolean sendGold = true;
                    if (!hasGrade) {
                        selectedGrade = null;
                    }
                    if (currentItem instanceof Gift) {
                        lastGift = (Gift) currentItem;
                        // ExtendedGift items skip both the gold check and sendGift, so nothing is
                        // sent for them from here.
                        if (currentItem instanceof ExtendedGift) {
                            sendGold = false;
                        }
                        if (sendGold && manager != null) {
                            try {
                                // The price is parsed from the gift's gold text and multiplied by
                                // the grade count. For example, a gold text of "10" with a grade
                                // count of 5 gives a target of 50.
                                long myGold = UserAccountManager.instance.getCurrentAccount().golds;
                                int targetGold = 0;
                                try {
                                    if (selectedGrade != null) {
                                        int sendCount = selectedGrade.count;
                                        targetGold = Integer.parseInt(lastGift.getGoldText()) * sendCount;
                                    } else {
                                        targetGold = Integer.parseInt(lastGift.getGoldText());
                                    }
                                } catch (Exception e) {
                                    // If parsing fails, targetGold stays 0, the gold check passes,
                                    // and the gift is sent.
                                    PushReportUtil.logException("GiftPanelSendGiftManager", e, true);
                                }
                                PushReportUtil.logInfo("GiftPanelSendGiftManager", "sendGoldGiftWithCheckGold uid: " + UserAccountManager.instance.getUserId() + " currentGold: " + myGold + " targetGold: " + targetGold + " giftStr: " + lastGift.toString(), true);
                                if (myGold < targetGold) {
                                    // When the balance is too low, a result is reported to the
                                    // panel instead of sending.
                                    this.manager.onGiftResult((short) 2, 303, null);
                                } else {
                                    this.sendGift(lastGift);
                                }
                            } catch (Exception e) {
                                PushReportUtil.logException("GiftPanelSendGiftManager", e, true);
                            }
                        }
                    }

                    // After a send tap, any grade popup that is still open is closed.
                    if (this.gradePopup != null) {
                        if (gradePopup.first.isShowing()) {
                            gradePopup.first.dismiss();
                        }
                    }
                }

                // Vibrates on every accepted tap, including when there was no current item to
                // send.
                vibratorHelper.vibrate(currentActivity());
            }

        } else if (view.getId() == R.id.giftGradeSend) {

            // The grade popup is offered only when the current item is a Gift that has at least
            // one grade.
            boolean show = currentItem != null;
            List<GiftCount> grades = null;
            if (show && currentItem instanceof Gift) {
                grades = ((Gift) currentItem).sendGradeList;
                if (grades == null || grades.isEmpty()) {
                    show = false;
                }
            } else {
                show = false;
            }


            if (show) {
                // The popup is built on every tap from the current gift's grades and kept in
                // gradePopup, which SendPanelDismissListener clears on every dismiss. Item
                // highlighting uses the grade that is selected when it is built.
                if (this.gradePopup == null) {
                    // No popup is built when there is no activity, which leaves gradePopup null
                    // and shows nothing.
                    Activity activity = currentActivity();
                    GiftCount currentGrade = selectedGrade;
                    SendGiftCallback gradeSelectCallback = new SendGiftCallback(this);
                    Pair<PopupWindow, int[]> popup;
                    if (!grades.isEmpty() && activity != null) {
                        View popupView = LayoutInflater.from(AppContext.application)
                                .inflate(R.layout.chat_gift_grade_popup, null);
                        LinearLayout container = popupView.findViewById(R.id.grade_container);
                        // The popup is 50 dp wide and 35 dp tall per grade, so three grades give
                        // 105 dp.
                        int popupWidth = DensityUtil.dpToPx(50.0F);
                        int itemHeight = DensityUtil.dip2px(activity, 35.0F);
                        int popupHeight = grades.size() * itemHeight;
                        PopupWindow window = new RTLPopupWindow(popupView, popupWidth, popupHeight);
                        for (int index = 0; index < grades.size(); index++) {
                            GiftCount grade = grades.get(index);
                            View itemView = LayoutInflater.from(view.getContext())
                                    .inflate(R.layout.layout_chat_gift_panel_grade_item, container, false);
                            TextView textView = itemView.findViewById(R.id.text);
                            View lineView = itemView.findViewById(R.id.line);
                            textView.setText(String.valueOf(grade.count));
                            // Each row carries its grade and the window, so a tap can report the
                            // grade through SendGiftCallback back to this manager.
                            itemView.setOnClickListener(new GiftGradeItemClickListener(gradeSelectCallback, grade, window));
                            // The first row hides its divider line. First and last rows get
                            // rounded top and bottom backgrounds.
                            boolean isFirst = index == 0;
                            boolean isLast = index + 1 == grades.size();
                            boolean isSingle = grades.size() == 1;
                            lineView.setVisibility(isFirst ? View.GONE : View.VISIBLE);
                            // The selected row is matched by count rather than by identity, so any
                            // grade with the same count is highlighted.
                            boolean isSelected = currentGrade != null && currentGrade.count == grade.count;
                            // A single grade always uses the single-selected background, whether
                            // or not it is selected.
                            if (isSingle) {
                                itemView.setBackgroundResource(R.drawable.chat_gift_grade_item_single_select);
                            } else if (isSelected) {
                                if (isFirst) {
                                    itemView.setBackgroundResource(R.drawable.chat_gift_grade_item_select_top);
                                } else if (isLast) {
                                    itemView.setBackgroundResource(R.drawable.chat_gift_grade_item_select_bottom);
                                } else {
                                    itemView.setBackgroundColor(AppUtils.getColor2(R.color.chat_gift_panel_grade_text_bg_selected));
                                }
                            } else if (isFirst) {
                                itemView.setBackgroundResource(R.drawable.chat_gift_grade_item_top);
                            } else if (isLast) {
                                itemView.setBackgroundResource(R.drawable.chat_gift_grade_item_bottom);
                            } else {
                                itemView.setBackgroundColor(AppUtils.getColor2(R.color.chat_gift_panel_grade_text_bg_unselected));
                            }
                            container.addView(itemView);
                        }
                        window.setOutsideTouchable(true);
                        window.setTouchable(true);
                        // Not focusable, so the popup does not take focus from the panel, while
                        // outside touches still reach it.
                        window.setFocusable(false);
                        window.update();
                        window.setBackgroundDrawable(new BitmapDrawable());
                        // showAsDropDown places the popup below the anchor, so the y offset moves
                        // it up by the anchor height, the popup height and a 4 dp gap. For
                        // example, a 100×40 anchor and a 50×105 popup give x = 25 and y = −145 − 4
                        // dp.
                        int anchorWidth = view.getWidth();
                        int anchorHeight = view.getHeight();
                        int windowWidth = window.getWidth();
                        int windowHeight = window.getHeight();
                        // Centers the popup horizontally above the anchor view
                        int[] offset = {(anchorWidth - windowWidth) / 2, -anchorHeight - windowHeight - DensityUtil.dpToPx(4.0F)};
                        popup = new Pair<>(window, offset);
                    } else {
                        popup = null;
                    }
                    this.gradePopup = popup;
                }

                if (this.gradePopup != null) {
                    // The dismiss listener is set again on each showing, just before the window is
                    // shown.
                    gradePopup.first.setOnDismissListener(new SendPanelDismissListener(this));
                    this.gradePopup.first.showAsDropDown(view, this.gradePopup.second[0], this.gradePopup.second[1]);
                    this.gradeArrowView.setSelected(true);
                    // The grade area's click listener is removed while the popup is shown, so
                    // further taps cannot show it again.
                    this.gradeSendView.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * Sends one gift to the bound recipient. It does nothing before bindPanel or when there is no
     * recipient. The count is the selected grade's count, or 1 without a grade. The network result
     * comes back through a callback that is moved onto the UI thread.
     */
    public final void sendGift(@NonNull Gift gift) {
        if (manager == null || userInfo == null) {
            return;
        }
        // The bag is notified about this gift before the request is made.
        if (this.panelCallback != null) {
            this.panelCallback.notifyItemError(gift);
        }

        int gradeCount = selectedGrade == null ? 1 : selectedGrade.count;

        // The message carries the gift id, the recipient's user id, the count, the letter scene
        // and the coin gift type.
        SendGiftMessageV2 message = new SendGiftMessageV2(
                gift.giftId,
                userInfo.userId,
                gradeCount,
                SendGiftMessageV2.SendGiftScene.Letter.getValue(),
                SendGiftMessageV2.GiftType.CoinGift.getValue(),
                new ResultCallback() {

                    @Override
                    public void onResult(int errorCode, Object obj) {
                        // The result callback's thread is not assumed, so GiftSendResultRunnable
                        // runs on the UI thread with the error code, the payload and the gift.
                        ThreadUtils.runOnUiThread(
                                new GiftSendResultRunnable(
                                        ChatGiftPanelSendChatGiftManager.this,
                                        errorCode,
                                        obj,
                                        gift
                                )
                        );
                    }
                }
        );
        HttpManager.getInstance().sendMessage(message);

        // The gift is marked as sending only after the message has been passed to HttpManager.
        gift.sending = true;
    }

    /**
     * Shows a short toast with the current activity, which is null before bindPanel.
     */
    public void showToast(String content) {
        ToastUtils.showTextToast(currentActivity(), content, Toast.LENGTH_SHORT);
    }
}
