/*
 * Receives FCM data messages and token updates. A message whose data holds a "msg" entry has that
 * string handed to a new PushMessageThread with an FcmPushMessageHandler. Messages with no data,
 * messages without "msg", and any thrown failure are each recorded through trackIllegalPush with
 * codes 21, 23 and 24. onNewToken stores the token on the shared FcmManager instance under its
 * lock and reports it when ReportSwitch is enabled.
 */
package com.torrovex.push.fcmpush.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralviria.recordlib.service.util.LogHelper;

import app.notification.config.report.ReportSwitch;
import app.util2.AppUtils;
import app.push.client.common.task.PushMessageThread;
import app.push.fcm.message.FcmPushMessageHandler;
import app.push.fcm.report.FcmPushReporter;
import app.push.fcm.token.FcmManager;

import java.util.Map;

public class FcmPushService extends FirebaseMessagingService {

    public FcmPushService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            System.currentTimeMillis();
            LogHelper.d("FcmPushService", "onMessageReceived -> remoteMessage =" + remoteMessage);

            // A non-null but empty data map is treated like missing data and recorded with code
            // 21.
            if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
                Map<String, String> data = remoteMessage.getData();
                String content = null;
                // message msg=XXXXX
                if (data.containsKey("msg")) {
                    LogHelper.d("FcmPushService", "onMessageReceived -> message from FCM");
                    content = data.get("msg");

                    FcmManager fcmManager = FcmManager.FcmManagerHolder.INSTANCE;
                    // 处理push
                    if (content != null) {
                        LogHelper.d("FcmManager", "onMsgReceive -> msg = " + content);
                        // The thread is started and not joined, so the callback returns without
                        // waiting for the message to be processed.
                        new PushMessageThread(fcmManager.context, content, "FCM",
                                new FcmPushMessageHandler()).start();
                    }
                } else {
                    AppUtils.trackIllegalPush(23, "FcmPushService => 不是我们的消息" + " msgId =" + remoteMessage.getMessageId());
                }
            } else {
                AppUtils.trackIllegalPush(21, "FcmPushService => remoteMessage.getData() = null");
            }
        } catch (Throwable t) {
            AppUtils.trackIllegalPush(24, "FcmPushService => 有异常");
            LogHelper.d("FcmPushService", "onMessageReceived -> catch =" + remoteMessage);
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        FcmManager fcmManager = FcmManager.FcmManagerHolder.INSTANCE;
        // The token write and its report happen under the FcmManager monitor, so other code that
        // locks the same instance sees them as one step.
        synchronized (fcmManager) {
            fcmManager.token = s;
            LogHelper.d("FcmManager", "forceGetTokenFromFcm => mToken = " + fcmManager.token);
            if (ReportSwitch.isEnabled()) {
                FcmPushReporter.FcmPushReporterHolder.INSTANCE.reportRegId(1, fcmManager.token, 20012);
            }
        }
    }
}
