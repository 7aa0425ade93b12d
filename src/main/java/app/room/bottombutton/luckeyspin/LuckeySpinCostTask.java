/*
 * Runnable that applies a spin cost. It reads the dialog from the holder, treats its callback as
 * LuckeySpinPresenter.DialogCallback, parses the JSON payload, and has the callback's presenter
 * deduct that cost from the balance.
 */
package app.room.bottombutton.luckeyspin;

import android.text.TextUtils;

import com.app.audio.room.max.presenter.bottombutton.fold.luckeyspin.LuckeyWebviewDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费任务
 * 该任务接收到转盘消费事件并扣除余额
 */
public class LuckeySpinCostTask implements Runnable {
    public final LuckeyDialogHolder holder;
    public final String data;

    public LuckeySpinCostTask(LuckeyDialogHolder holder, String data) {
        this.holder = holder;
        this.data = data;

    }

    @Override
    public void run() {
        LuckeyWebviewDialog dialog = holder.dialog;
        String data = this.data;
        // Without a callback there is no presenter to charge, so the payload is dropped.
        if (dialog.callback == null) {
            return;
        }
        LuckeySpinPresenter.DialogCallback callback = (LuckeySpinPresenter.DialogCallback) dialog.callback;
        if (!TextUtils.isEmpty(data)) {
            try {
                // optLong yields 0 when "cost" is absent, so {"cost":50} deducts 50 and {} deducts
                // 0. Malformed JSON ends in the catch block and deducts nothing.
                long cost = new JSONObject(data).optLong("cost");
                callback.button.deductBalance(cost);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
