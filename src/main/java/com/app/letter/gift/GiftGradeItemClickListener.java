/*
 * Handles a tap on one entry of a gift-count popup. It closes the popup, stores the chosen
 * GiftCount on the send manager, shows its count and clears the arrow's selected state. It then
 * sets the count as the current item's target, sets the item's status from the count's place in
 * the gift's sendGradeList, and notifies the panel observable that the item is ready.
 */
package com.app.letter.gift;

import android.view.View;
import android.widget.PopupWindow;

import com.app.letter.gift.sendgift.ChatGiftPanelSendChatGiftManager;

import app.chat.gift.panel.GiftPanelListener;
import app.chat.gift.panel.send.SendGiftCallback;
import player.selection.SelectionObservable;
import app.gift.model3.Gift;
import app.gift.model3.GiftCount;

import java.util.List;

public class GiftGradeItemClickListener implements View.OnClickListener {

    public final GiftPanelListener managerHolder;
    public final GiftCount giftInfo;
    public final PopupWindow popup;

    public GiftGradeItemClickListener(GiftPanelListener managerHolder, GiftCount giftInfo, PopupWindow popup) {
        this.managerHolder = managerHolder;
        this.giftInfo = giftInfo;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (managerHolder != null) {
            GiftCount count = giftInfo;
            PopupWindow window = popup;
            // managerHolder must be a SendGiftCallback, or this cast throws.
            ChatGiftPanelSendChatGiftManager manager = ((SendGiftCallback) managerHolder).manager;
            if (window != null) {
                window.dismiss();
            }
            // With no count, the tap only closes the popup.
            if (count != null) {
                manager.selectedGrade = count;
                manager.gradeTextView.setText(String.valueOf(count.count));
                View arrow = manager.gradeArrowView;
                arrow.setSelected(false);
                SelectionObservable.SelectableItem item = manager.currentItem;
                if (item != null) {
                    List<GiftCount> list = null;
                    if (item instanceof Gift) {
                        list = ((Gift) item).sendGradeList;
                    }
                    item.setCurrentTarget(count);
                    if (list != null) {
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            // With no break, every matching entry sets the status and the last
                            // match wins; in a four-entry list, a match at index 1 gives status 3.
                            if (list.get(i).count == count.count) {
                                manager.currentItem.setStatus(size - i);
                            }
                        }
                    }
                }
                SelectionObservable observable = manager.panelCallback;
                if (observable != null) {
                    // Runs even when currentItem is null, passing null to the observable.
                    observable.notifyItemReady(manager.currentItem);
                }
            }
        }
    }
}
