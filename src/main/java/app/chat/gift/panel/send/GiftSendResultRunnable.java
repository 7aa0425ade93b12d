package app.chat.gift.panel.send;

import android.text.TextUtils;

import com.app.chatview.R;
import com.app.letter.data.BaseMessage;
import com.app.letter.data.PureMsg;
import com.app.letter.gift.IChatGiftInfo;
import com.app.letter.gift.sendgift.ChatGiftPanelSendChatGiftManager.SendResultCallback;
import com.app.letter.message.rong.BaseMsg;
import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.chat.LetterChatAdapter;
import com.torrovex.video.chat.gift_v2.SendGiftMessageV2;

import app.net.request.AccountManager2;
import app.letter.chat.AppMessageHub;
import app.chat.gift.data.LetterRecord;
import app.chat.gift.data.helper.LetterMsgHelper;
import app.chat.gift.panel.ChatGiftHost;
import app.letter.chat.listener.ActBinder;
import app.letter.chat.listener.LetterChatPresenter;
import app.gift.model3.Gift;
import app.common.helper.AppUtils;

import org.json.JSONObject;

/**
 * Applies one gift-send result. On success it updates the account and adds a local gift message.
 * On insufficient balance it shows a toast and opens recharge. Any other outcome shows a failure
 * toast. Every path ends by clearing the gift's sending flag.
 */
public final class GiftSendResultRunnable implements Runnable {
    public final SendResultCallback manager;
    public final int count;
    public final Object result;
    public final Gift gift;

    public GiftSendResultRunnable(SendResultCallback manager, int count, Object result, Gift gift) {
        this.manager = manager;
        this.count = count;
        this.result = result;
        this.gift = gift;
    }

    @Override
    public void run() {
        SendResultCallback mgr = manager;
        int count = this.count;
        Object resultData = this.result;
        Gift gift = this.gift;
        // Only a count of 1 with a typed result is read as a reply; anything else is handled as a
        // failure.
        if (count == 1 && resultData instanceof SendGiftMessageV2.Result) {
            SendGiftMessageV2.Result sendResult = (SendGiftMessageV2.Result) resultData;
            if (sendResult.code == SendGiftMessageV2.GiftSendStatus.SUCCESS.getCode()) {
                AccountManager2.instance.saveAccount(sendResult.accountInfo);
                ChatGiftHost host = mgr.this$0.giftInfo.getChatGiftHost();
                if (host != null) {
                    // The message's gift count comes from the count option, not from this.count,
                    // which is only tested for 1.
                    int giftCount = mgr.this$0.countOption.count;
                    LetterChatAct act = ((ActBinder) host).act;
                    // Type 53 is used for both the message and the stored record, so the two must
                    // stay in step.
                    BaseMsg msg = LetterMsgHelper.createMsg(53, act.chatSession);
                    msg.content = AppUtils.getString(R.string.gift_sent);
                    if (gift != null) {
                        // Expiry is the message time plus one day: 86400000 ms is 24 h. Example:
                        // time 1000 gives 86401000.
                        long expire = msg.time + 86400000L;
                        String extra = "";
                        String expireStr = "" + expire;
                        String giftId = gift.giftId;
                        String giftName = gift.name;
                        int animationType = gift.animationType;
                        String image = gift.imageUrl;
                        String animationRes = gift.animationRes;
                        String giftValue = gift.getGiftValue();
                        try {
                            JSONObject object;
                            // Existing extra JSON is kept and the gift keys are added on top,
                            // overwriting any with the same name.
                            if (!TextUtils.isEmpty(msg.extra)) {
                                object = new JSONObject(msg.extra);
                            } else {
                                object = new JSONObject();
                            }
                            object.put("expire", expireStr);
                            object.put("gift_id", giftId);
                            object.put("gift_count", giftCount);
                            object.put("gift_value", giftValue);
                            object.put("animationType", animationType);
                            object.put("gift_animation_res", animationRes);
                            object.put("gift_image", image);
                            object.put("gift_name", giftName);
                            extra = object.toString();
                        } catch (Exception e) {
                            // extra stays empty
                        }
                        // Replaces the message's extra even when JSON building failed, leaving it
                        // empty.
                        msg.extra = extra;
                        // The record copies the message content, type, extra and time, so both
                        // describe the same entry.
                        LetterRecord record = new LetterRecord(AccountManager2.instance.getUserId(), act.chatSession.targetId, msg.content, 53, extra, 1, 1);
                        record.time = msg.time;
                        // The session's last content and message are set before posting, so
                        // receivers read the updated session.
                        act.chatSession.lastContent = msg.content;
                        BaseMessage message = LetterMsgHelper.toBaseMessage(msg, false);
                        act.chatSession.lastMessage = LetterMsgHelper.toLastMessage(message);
                        AppMessageHub.getInstance().messageBus.onPureMsg(new PureMsg(record, act.chatSession, 262, msg.time));
                    }
                    // Runs even when gift is null, so the local message still appears with its
                    // plain text.
                    msg.chatSource = act.chatSource;
                    LetterChatPresenter.MessageList messageList = act.presenter.messageList;
                    if (messageList != null) {
                        ((LetterChatAdapter) messageList).addLocalMessage(msg.content, msg.extra, msg.sendState, msg.time);
                    }
                }
            } else if (sendResult.code == SendGiftMessageV2.GiftSendStatus.INSUFFICIENT.getCode()) {
                mgr.this$0.showToast(AppUtils.getString(R.string.chat_gift_send_no_money));
                IChatGiftInfo giftInfo = mgr.this$0.giftInfo;
                if (giftInfo != null) {
                    // Recharge opens only after the insufficient-balance toast, and only when gift
                    // info is present.
                    giftInfo.openRecharge((short) 0, 0, null);
                }
            } else {
                mgr.this$0.showToast(AppUtils.getString(R.string.gift_panel_send_failure));
            }
        } else {
            mgr.this$0.showToast(AppUtils.getString(R.string.gift_panel_send_failure));
        }
        // Cleared on every outcome, success or failure.
        if (gift != null) {
            gift.sending = false;
        }
    }
}
