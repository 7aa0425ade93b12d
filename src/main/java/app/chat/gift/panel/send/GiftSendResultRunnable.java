/*
 * Handles the outcome of sending a chat gift on whatever thread it is posted to. A successful
 * reply updates the stored account's coin balance, builds a local gift letter for the open chat
 * with the gift's details packed as JSON, records it on the message bus and shows it in the chat
 * list. An insufficient-balance reply shows a toast and reports a zeroed result to the gift info,
 * and any other outcome shows a generic failure toast. In every branch the gift's sending flag is
 * cleared at the end.
 */
package app.chat.gift.panel.send;

import android.text.TextUtils;

import com.app.chatview.R;
import com.app.letter.data.BaseMessage;
import com.app.letter.data.PureMsg;
import com.app.letter.gift.IChatGiftInfo;
import com.app.letter.gift.sendgift.ChatGiftPanelSendChatGiftManager;
import com.app.letter.message.rong.BaseMsg;
import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.chat.LetterChatAdapter;
import com.torrovex.video.chat.gift_v2.SendGiftMessageV2;

import app.net.request.UserAccountManager;
import app.letter.chat.AppMessageHub;
import app.chat.api.SendLetterRequest;
import app.chat.gift.panel.ChatGiftHost;
import app.letter.chat.listener.ActBinder;
import app.letter.chat.listener.LetterChatPresenter;
import app.gift.model3.Gift;
import com.app.user.account.AccountInfo;
import app.common.helper.AppUtils;

import org.json.JSONObject;

public final class GiftSendResultRunnable implements Runnable {
    public final ChatGiftPanelSendChatGiftManager manager;
    public final int count;
    public final Object result;
    public final Gift gift;

    public GiftSendResultRunnable(ChatGiftPanelSendChatGiftManager manager, int count, Object result, Gift gift) {
        this.manager = manager;
        this.count = count;
        this.result = result;
        this.gift = gift;
    }

    @Override
    public void run() {
        ChatGiftPanelSendChatGiftManager mgr = manager;
        int count = this.count;
        Object resultData = this.result;
        Gift gift = this.gift;
        // Only a count of exactly 1 together with a SendGiftResult reply is examined; any other
        // count or result type falls through to the failure toast.
        if (count == 1 && resultData instanceof SendGiftMessageV2.SendGiftResult) {
            SendGiftMessageV2.SendGiftResult sendResult = (SendGiftMessageV2.SendGiftResult) resultData;
            if (sendResult.code == SendGiftMessageV2.GiftSendStatus.SUCCESS.getCode()) {
                // The reply carries the account's remaining coins.
                AccountInfo account = UserAccountManager.instance.getCurrentAccount();
                account.golds = sendResult.remainValue;
                UserAccountManager.instance.saveAccount(account);
                // Without a host, only the balance update happens and no message is built or
                // shown.
                ChatGiftHost host = mgr.manager.getGiftConfig();
                if (host != null) {
                    // Uses the count of the chosen grade, or 1 when no grade is selected.
                    int giftCount = mgr.selectedGrade == null ? 1 : mgr.selectedGrade.count;
                    // The host must be an ActBinder, otherwise this cast fails.
                    LetterChatAct act = ((ActBinder) host).act;
                    BaseMsg msg = app.letter.message.AppUtils.createLetterMsg(53, act.userInfo);
                    msg.content = AppUtils.getString(R.string.gift_sent);
                    if (gift != null) {
                        // Expiry is one day after the message's local time, since 86400000 ms is
                        // 24 hours; a localTime of 1000 gives 86401000.
                        long expire = msg.localTime + 86400000L;
                        String extra = "";
                        String expireStr = "" + expire;
                        String giftId = gift.giftId;
                        String giftName = gift.name;
                        int animationType = gift.animationType;
                        String image = gift.imageUrl;
                        String animationRes = gift.resourceUrl;
                        String giftValue = String.valueOf(gift.gold);
                        try {
                            JSONObject object;
                            // Any extra JSON already on the message is kept and these keys are
                            // added or overwritten; expire and gift_value are stored as strings,
                            // gift_count and animationType as numbers.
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
                        // Assigned even when the JSON building failed, in which case both the
                        // message and the record carry an empty extra.
                        msg.extra = extra;
                        SendLetterRequest record = new SendLetterRequest(UserAccountManager.instance.getUserId(), act.userInfo.userId, msg.content, 53, extra, 1, 1);
                        record.sendTime = msg.localTime;
                        // The conversation's last-message summary is taken from this same message,
                        // so its preview, type and time match what was just sent.
                        act.userInfo.lastMsg = msg.content;
                        BaseMessage message = app.letter.message.AppUtils.toBaseMessage(msg, false);
                        act.userInfo.lastMsgType = message.type;
                        act.userInfo.lastMsgTime = message.msgOnlineTime;
                        AppMessageHub.getInstance().messageBus.onPureMsg(new PureMsg(record, act.userInfo, 262, msg.localTime));
                    }
                    LetterChatPresenter.ChatViewHost messageList = act.presenter.chatView;
                    // Runs whether or not gift is null; without a gift the message keeps the extra
                    // set by createLetterMsg, and the chat view must be a LetterChatAdapter.
                    if (messageList != null) {
                        ((LetterChatAdapter) messageList).sendLocalMessage(msg.content, msg.extra, msg.type, msg.localTime);
                    }
                }
            } else if (sendResult.code == SendGiftMessageV2.GiftSendStatus.INSUFFICIENT.getCode()) {
                mgr.showToast(AppUtils.getString(R.string.chat_gift_send_no_money));
                // The gift info is told of the failed send with zeroed arguments.
                IChatGiftInfo giftInfo = mgr.manager;
                if (giftInfo != null) {
                    giftInfo.onGiftResult((short) 0, 0, null);
                }
            } else {
                mgr.showToast(AppUtils.getString(R.string.gift_panel_send_failure));
            }
        } else {
            mgr.showToast(AppUtils.getString(R.string.gift_panel_send_failure));
        }
        if (gift != null) {
            gift.sending = false;
        }
    }
}
