/*
 * Runnable that interprets a gift-send result and reports it to the caller as a success flag plus
 * a SendGiftResult. A result type of 1 means the payload is a SendGiftResult whose code selects
 * success, insufficient balance, insufficient bag gifts or a generic failure; each failure sets a
 * tip message. Any other type counts as a request failure: a risk status is derived from the
 * payload, a failure toast runnable is posted, and false is reported with a new empty result. The
 * callback may be null, and then only the side effects happen.
 */
package app.gift.viewmodel;

import com.app.audio.room.max.presenter.gift.viewmodel.GiftPanelViewModel;
import com.app.livesdk.R;
import com.google.android.gms.common.util.BiConsumer;
import com.torrovex.video.chat.gift_v2.SendGiftMessageV2;

import app.gift.panel.task.SendFailureToastRunnable;
import app.thread.ThreadUtils;
import app.net.request.SessionManager;
import app.common.helper.AppUtils;

import org.json.JSONObject;

public final class GiftSendResultTask implements Runnable {
    public final GiftPanelViewModel viewModel;
    public final int resultType;
    public final Object result;
    public final BiConsumer callback;

    @Override
    public final void run() {
        GiftPanelViewModel viewModel = this.viewModel;
        int resultType = this.resultType;
        Object result = this.result;
        BiConsumer callback = this.callback;
        boolean riskStatus_result2;
        // Type 1 casts the payload unconditionally, so it must be a SendGiftResult; a null payload
        // would throw when code is read.
        if (resultType == 1) {
            SendGiftMessageV2.SendGiftResult sendResult;
            sendResult = (SendGiftMessageV2.SendGiftResult) result;
            // Success is the only branch that leaves tipMessage untouched.
            if (sendResult.code == SendGiftMessageV2.GiftSendStatus.SUCCESS.getCode()) {
                if (callback != null) {
                    callback.accept(Boolean.TRUE, sendResult);
                }
            } else if (sendResult.code == SendGiftMessageV2.GiftSendStatus.INSUFFICIENT.getCode()) {
                viewModel.tipMessage.setValue(AppUtils.getString2(R.string.chat_gift_send_no_money));

                // Insufficient balance is the only branch that also sets loading to true.
                viewModel.loading.setValue(Boolean.TRUE);
                if (callback != null) {
                    callback.accept(Boolean.FALSE, sendResult);
                }
            } else if (sendResult.code == SendGiftMessageV2.GiftSendStatus.BAG_GIFT_INSUFFICIENT.getCode()) {
                viewModel.tipMessage.setValue(AppUtils.getString2(R.string.room_bag_gift_count_Insufficient));

                if (callback != null) {
                    callback.accept(Boolean.FALSE, sendResult);
                }
            } else {
                viewModel.tipMessage.setValue(AppUtils.getString2(R.string.gift_panel_send_failure));

                if (callback != null) {
                    callback.accept(Boolean.FALSE, sendResult);
                }
            }
        } else {
            // Risk status starts as true and stays true for a null payload, another payload type,
            // or an exception while parsing or checking.
            riskStatus_result2 = true;
            if (result != null) {
                // A String payload is parsed as a JSON object; text that does not parse is logged
                // and leaves the default.
                if (result instanceof String) {
                    try {
                        riskStatus_result2 = SessionManager.SessionHttpMsg.checkRiskStatus(new JSONObject(result.toString()), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (result instanceof SendGiftMessageV2.SendGiftResult) {
                    try {
                        SendGiftMessageV2.SendGiftResult sendResult = (SendGiftMessageV2.SendGiftResult) result;
                        // The send code is wrapped as {"data":{"status":code}} so it goes through
                        // the same risk check as a raw response.
                        JSONObject json = new JSONObject();
                        JSONObject data = new JSONObject();
                        data.put("status", sendResult.code);
                        json.put("data", data);
                        riskStatus_result2 = SessionManager.SessionHttpMsg.checkRiskStatus(json, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The toast runnable goes through ThreadUtils.post, separately from the view model
            // handler that runs this task.
            ThreadUtils.post((Runnable) (new SendFailureToastRunnable(riskStatus_result2)));
            if (callback != null) {
                BiConsumer consumer = callback;

                // The caller gets a new SendGiftResult, not the received payload, even when one
                // was present.
                consumer.accept(Boolean.FALSE, new SendGiftMessageV2.SendGiftResult());
            }
        }

    }

    public GiftSendResultTask(GiftPanelViewModel viewModel, int resultType, Object result, BiConsumer callback) {
        this.viewModel = viewModel;
        this.resultType = resultType;
        this.result = result;
        this.callback = callback;
    }
}
