/*
 * Forwards a request result to the RichNoticeSettingAct handler as message 100, with the status in
 * arg1, the result in obj, and the screen's pageIndex read at callback time in arg2.
 */
package app.notification.listener;

import android.os.Message;

import com.app.notification.RichNoticeSettingAct;

import feed.ResultCallback;

public class RichNoticeMessageCallback implements ResultCallback {
    public final RichNoticeSettingAct activity;

    public RichNoticeMessageCallback(RichNoticeSettingAct act) {
        this.activity = act;
    }

    @Override
    public void onResult(int status, Object userInfoRespMessage) {
        Message msg = Message.obtain();
        msg.what = 100;
        msg.arg1 = status;
        msg.arg2 = this.activity.pageIndex;
        msg.obj = userInfoRespMessage;
        this.activity.handler.sendMessage(msg);
    }
}
