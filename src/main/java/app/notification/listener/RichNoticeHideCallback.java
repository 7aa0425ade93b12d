/*
 * Forwards a request result to the RichNoticeSettingAct handler as message 101, with the status in
 * arg1 and the result object in obj.
 */
package app.notification.listener;

import android.os.Message;

import com.app.notification.RichNoticeSettingAct;

import feed.ResultCallback;

public class RichNoticeHideCallback implements ResultCallback {
    public final RichNoticeSettingAct activity;

    public RichNoticeHideCallback(RichNoticeSettingAct act) {
        this.activity = act;
    }

    @Override
    public void onResult(int status, Object hideResult) {
        Message msg = Message.obtain();
        msg.what = 101;
        msg.arg1 = status;
        msg.obj = hideResult;
        this.activity.handler.sendMessage(msg);
    }
}
