package app.push.client.common.task;

import android.content.Context;

import com.ralviria.recordlib.service.util.LogHelper;

import app.push.fcm.message.FcmPushMessageHandler;

/**
 * Handles one received push payload off the main thread: the handler parses it and shows or
 * dispatches the message. from names the channel the payload came through ("FCM").
 */
public class PushMessageThread extends Thread {
    public final Context context;
    public final String content;
    public final String from;
    public final FcmPushMessageHandler handler;

    public PushMessageThread(Context context, String content, String from, FcmPushMessageHandler handler) {
        super("PushMessageThread");
        this.context = context;
        this.content = content;
        this.from = from;
        this.handler = handler;
    }

    @Override
    public void run() {
        LogHelper.d("PushMessageThread", "run -> from = " + from);
        handler.handleMessage(content);
    }
}
