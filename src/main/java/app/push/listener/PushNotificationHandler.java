/*
 * Decides whether an incoming push message may be shown and, if it may, turns it into a system
 * notification. onPushMessage runs a chain of gates: a per-user uid blacklist kept in preferences,
 * the system notification permission, a non-empty action, a quiet period, an available context, a
 * jump page other than -1 and, on Android O and later, the importance of the "broadcast" channel.
 * Each rejection is reported through NotificationCommon.reportMsgAction2 with its own reason code
 * before returning. Accepted messages are copied into a string-keyed map and then into a
 * PushPayload, which drives the click and delete broadcast intents and the choice of notification
 * layout.
 */
package app.push.listener;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.app.BloodEyeApplication;
import com.app.live.utils.ImageUtils;
import com.app.util.PermissionUtil;
import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.push.common.bean.PushMessage;
import com.torrovex.push.common.receiver.NotificationClearBroadCastReceiver;
import com.torrovex.push.common.receiver.NotificationClickBroadcastReceiver;
import com.nujoom.live.R;

import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.base.AppInfo;
import app.toast.PendingIntentUtils;
import app.core.base.prefs.PreferenceStore;
import app.util2.AppUtils;
import app.chance.CommonUtils;
import app.feedback.ping.ForwardingImageSaveCallback;
import app.notification.listener.NotificationCommon;
import app.notification.listener.NotificationIdManager;
import app.notification.listener.NotificationImageLoader;
import app.push.log.DebugLogger;

import java.util.HashMap;
import java.util.Objects;

/**
 * Holds no fields of its own; everything it shares lives in application-wide singletons and in the
 * static NotificationCommon.notificationManager, so each call works only from the message it is
 * given.
 */
public class PushNotificationHandler implements PushMessageListener {
    /**
     * Runs the whole pipeline synchronously on the calling thread, except for style 4, where the
     * notification is finished later by an image-load callback.
     */
    @Override
    public void onPushMessage(final PushMessage pushMessage) {
        Objects.requireNonNull(DebugLogger.getInstance());
        LogHelper.d("PushLog", "PushNotificationHandler process");

        // The store name is the fixed prefix followed by the current user id, so each logged-in
        // account reads its own blacklist.
        final PreferenceStore sp = PreferenceStore.open(BloodEyeApplication.instance.getApplicationContext(),
                CommonHelper.builderOfString("notifi_mamager_sp_name").append(UserAccountManager.instance.getUserId()).toString());
        // Only source 2 is checked against the blacklist; every other source value falls through
        // the switch with notRejected still true.
        int source = CommonUtils.parseIntOrOne(pushMessage.getValue("source"));
        boolean notRejected = true;
        switch (source) {
            case 2:
                String uidTemp = pushMessage.getValue("uid");
                if (TextUtils.isEmpty(uidTemp)) break;
                // The blacklist is a comma-separated uid string. The empty default splits to a
                // single empty element, so the check below breaks out without rejecting.
                final String blacklist_string = sp.store.getString("notifi_blacklist", "");
                String[] blacklists = blacklist_string.split(",");
                if (blacklists == null || blacklists.length <= 0 || TextUtils.isEmpty(blacklists[0])) break;
                // Exact string match. For example, with "12,34" stored and uid "34", the second
                // element matches and the message is dropped. Empty entries such as those in
                // "12,,34" can never match, because uidTemp was checked to be non-empty.
                for (String blackUid : blacklists) {
                    if (!uidTemp.equals(blackUid)) continue;
                    notRejected = false;
                    break;
                }
                break;
        }
        // Blacklisted senders are reported with reason code 2 and produce no notification.
        if (!notRejected) {
            NotificationCommon.reportMsgAction2(pushMessage.getValue("pushid"), 6, pushMessage.pushFrom, pushMessage, 2, "用户在app内关闭了通知");
            return;
        }
        // The app-level permission is checked before any intents or views are built; a disabled
        // permission is reported as code 26, the same code used for a blocked channel further
        // down.
        if (!PermissionUtil.isNotificationEnabled()) {
            NotificationCommon.reportMsgAction2(pushMessage.getValue("pushid"), 6, pushMessage.pushFrom, pushMessage, 26, "用户在系统内关闭了通知功能");
            return;
        }
        // Raw intermediate map from gcm_key_* names to message values. Later code reads it back
        // through toStringOrNull and parseIntSafe rather than calling pushMessage directly, and it
        // also carries the pushFrom value and the PushMessage object itself.
        final HashMap gcmKeysMap = new HashMap();
        gcmKeysMap.put("gcm_key_push_id", pushMessage.getValue("pushid"));
        gcmKeysMap.put("gcm_key_uid", pushMessage.getValue("uid"));
        gcmKeysMap.put("gcm_key_to_page", pushMessage.getValue("action"));
        gcmKeysMap.put("gcm_key_title", pushMessage.getValue("title"));
        gcmKeysMap.put("gcm_key_content", pushMessage.getValue("content"));
        gcmKeysMap.put("gcm_key_push_category", pushMessage.getValue("source"));
        gcmKeysMap.put("gcm_key_large_img_url", pushMessage.getValue("large_img_url"));
        gcmKeysMap.put("gcm_key_large_img_collapse_url", pushMessage.getValue("url_large_img_collapse"));
        gcmKeysMap.put("gcm_key_large_img_expanded_url", pushMessage.getValue("url_large_img_expand"));
        gcmKeysMap.put("gcm_key_left_small_icon_url", pushMessage.getValue("url_left_small_icon"));
        gcmKeysMap.put("gcm_key_right_img_url", pushMessage.getValue("url_img_right"));
        gcmKeysMap.put("gcm_key_mult_lines", pushMessage.getValue("mult_lines"));
        gcmKeysMap.put("gcm_key_image_url", pushMessage.getValue("url"));
        gcmKeysMap.put("key_push_from", pushMessage.pushFrom);
        gcmKeysMap.put("key_push_message", pushMessage);
        String action = pushMessage.getValue("action");
        Objects.requireNonNull(DebugLogger.getInstance());
        LogHelper.d("PushLog", "PushNotificationHandler process action = " + action);
        // A missing action is reported as code 4, because the action value later becomes the jump
        // page that selects the click behaviour.
        if (TextUtils.isEmpty(action)) {
            NotificationCommon.reportMsgAction2(pushMessage.getValue("pushid"), 6, pushMessage.pushFrom, pushMessage, 4, "消息中action为null");
            return;
        }
        boolean isSuccess = false;
        // Only action "2" stores the scheme. For any other action, key_push_message_scheme is
        // never put, so the subtitle and scheme extras below are read from an absent key.
        // isSuccess is only logged.
        switch (action) {
            case "2":
                gcmKeysMap.put("key_push_message_scheme", pushMessage.getValue("scheme"));
                isSuccess = true;
                Objects.requireNonNull(DebugLogger.getInstance());
                LogHelper.d("PushLog", "PushNotificationHandler process COMPAIGN_DATA isSuccess = " + isSuccess);
                break;
            default:
                Objects.requireNonNull(DebugLogger.getInstance());
                LogHelper.d("PushLog", "PushNotificationHandler process others ");
                break;
        }
        System.currentTimeMillis();
        Context context = BloodEyeApplication.instance.getApplicationContext();
        // Both rejection branches here fall past the else block, so, like an early return, nothing
        // is shown: code 9 covers the quiet period and code 10 a null application context.
        if (NotificationCommon.isInQuietPeriod()) {
            NotificationCommon.reportMsgAction2(pushMessage.getValue("pushid"), 6, pushMessage.pushFrom, pushMessage, 9, "刚升级五分钟内不允许弹通知");
        } else if (context == null) {
            NotificationCommon.reportMsgAction2(pushMessage.getValue("pushid"), 6, pushMessage.pushFrom, pushMessage, 10, "还未初始化");
        } else {
            boolean isSuccess2 = false;
            NotificationCommon.parseIntSafe(gcmKeysMap.get("gcm_key_to_page"));
            final NotificationCommon.PushPayload pushPayload = new NotificationCommon.PushPayload();

            pushPayload.title = NotificationCommon.toStringOrNull(gcmKeysMap.get("gcm_key_title"));
            pushPayload.content = NotificationCommon.toStringOrNull(gcmKeysMap.get("gcm_key_content"));
            pushPayload.type = CommonUtils.parseIntOrOne(NotificationCommon.toStringOrNull(gcmKeysMap.get("gcm_key_push_category")));
            // For category 1 with a logged-in user, the content is prefixed with the
            // gcm_pre_content string formatted with the account nickname, then a space, then the
            // original content.
            if (pushPayload.type == 1 && UserAccountManager.instance.isLoggedIn()) {
                pushPayload.content = BloodEyeApplication.instance.getString(R.string.gcm_pre_content, new Object[] {UserAccountManager.instance.getCurrentAccount().nickname}) + " " + pushPayload.content;
            }
            // channelId holds the sender uid. It is the key passed to
            // NotificationIdManager.obtainNotiId, which supplies both the numeric notification id
            // and the msgId key.
            pushPayload.channelId = NotificationCommon.toStringOrNull(gcmKeysMap.get("gcm_key_uid"));
            // Despite its name, priority holds the parsed action (the jump page). The -1 check and
            // the video branch below test it; it never sets the notification's display priority.
            pushPayload.priority = NotificationCommon.parseIntSafe(gcmKeysMap.get("gcm_key_to_page"));
            pushPayload.pushId = NotificationCommon.toStringOrNull(gcmKeysMap.get("gcm_key_push_id"));
            pushPayload.bigPictureUrl = NotificationCommon.toStringOrNull(gcmKeysMap.get("gcm_key_large_img_url"));
            NotificationIdManager.NotificationEntry entry = NotificationIdManager.getInstance().obtainNotiId(1, pushPayload.channelId, "");
            pushPayload.notifyId = entry.notificationId;
            pushPayload.msgId = entry.key;
            pushPayload.rightImageUrl = NotificationCommon.toStringOrNull(gcmKeysMap.get("gcm_key_right_img_url"));
            pushPayload.smallImageUrl = NotificationCommon.toStringOrNull(gcmKeysMap.get("gcm_key_left_small_icon_url"));
            pushPayload.expandImageUrl = NotificationCommon.toStringOrNull(gcmKeysMap.get("gcm_key_large_img_expanded_url"));
            pushPayload.collapseImageUrl = NotificationCommon.toStringOrNull(gcmKeysMap.get("gcm_key_large_img_collapse_url"));
            // Only a mult_lines value that parses to exactly 1 sets isSimpleStyle; absent or other
            // values leave it false.
            pushPayload.isSimpleStyle = NotificationCommon.parseIntSafe(gcmKeysMap.get("gcm_key_mult_lines")) == 1;
            pushPayload.pushFrom = NotificationCommon.parseIntSafe(gcmKeysMap.get("key_push_from"));
            pushPayload.subtitle = NotificationCommon.toStringOrNull(gcmKeysMap.get("key_push_message_scheme"));
            Object pushMessageO = gcmKeysMap.get("key_push_message");
            // The instanceof test already rejects null, so this assignment happens only when the
            // map really holds a PushMessage.
            if (pushMessageO != null && pushMessageO instanceof PushMessage) {
                pushPayload.pushMessage = (PushMessage) pushMessageO;
            }
            Objects.requireNonNull(DebugLogger.getInstance());
            LogHelper.d("GCMlogCustom", CommonHelper.builderOfString("getNotiId notificationId = ").append(pushPayload.notifyId).append(" uid = ").append(pushPayload.channelId).toString());
            // Jump page -1 is reported as code 11 before any intent is built.
            if (pushPayload.priority == -1) {
                NotificationCommon.reportMsgAction2(pushMessage.getValue("pushid"), 6, pushMessage.pushFrom, pushMessage, 11, "跳转页为-1");
                return;
            }
            // pageIntent has no target component. It travels inside the click broadcast as the
            // "value_intent" extra, so a tap reaches NotificationClickBroadcastReceiver first, and
            // it carries the ids and payload that receiver needs.
            final Intent pageIntent = new Intent();
            pageIntent.putExtra("noti_key_type", 1);
            pageIntent.putExtra("gcm_key_to_page", pushPayload.priority);
            pageIntent.putExtra("gcm_key_push_category", pushPayload.type);
            pageIntent.putExtra("gcm_key_push_id", pushPayload.pushId);
            pageIntent.putExtra("notification_id", pushPayload.notifyId);
            pageIntent.putExtra("gcm_key_content", pushPayload.content);
            pageIntent.putExtra("key_push_from", pushPayload.pushFrom);
            pageIntent.putExtra("key_push_message", pushPayload.pushMessage);
            pageIntent.putExtra("key_push_message_scheme", pushPayload.subtitle);
            Activity act = BloodEyeApplication.instance.getTopActivity();
            // key_forground becomes 1 only when a top activity exists and getActivityState returns
            // 2; otherwise it is 0.
            if (act != null && BloodEyeApplication.instance.getActivityState(act) == 2) {
                isSuccess2 = true;
            }
            pageIntent.putExtra("key_forground", isSuccess2 ? 1 : 0);
            PendingIntent contentIntent;
            Intent videoJumpIntent;
            Intent clickReceiverIntent;
            if (pushPayload.priority == 2) {  // 视频页
                String uri = NotificationCommon.toStringOrNull(gcmKeysMap.get("key_push_message_scheme"));
                Uri parsedUri = Uri.parse(uri == null ? "" : uri);
                pushPayload.extra = parsedUri.getQueryParameter("roomid");
                pushPayload.subtitle = uri;
                pushPayload.channelId = NotificationCommon.toStringOrNull(gcmKeysMap.get("gcm_key_uid"));
                // In this method, only the video branch assigns largeIconUrl, which is the image
                // that style 4 downloads.
                pushPayload.largeIconUrl = NotificationCommon.toStringOrNull(gcmKeysMap.get("gcm_key_image_url"));
                videoJumpIntent = pageIntent;
                if (TextUtils.isEmpty(pushPayload.extra)) {
                    NotificationCommon.reportMsgAction2(pushMessage.getValue("pushid"), 6, pushMessage.pushFrom, pushMessage, 12, "解析跳转video页参数失败");
                    return;
                } else {
                    clickReceiverIntent = new Intent(BloodEyeApplication.instance, NotificationClickBroadcastReceiver.class);
                    clickReceiverIntent.setAction("com.app.notification.NotificationClickBroadcastReceiverAction");
                    clickReceiverIntent.putExtra("value_intent", videoJumpIntent);
                    // The click and delete pending intents are both keyed by notifyId but target
                    // different receiver classes, so they stay distinct for the same notification.
                    contentIntent = PendingIntentUtils.getBroadcast(context, pushPayload.notifyId, clickReceiverIntent);
                }
            } else {
                // Every page other than 2 uses the same click wrapping, with no scheme parsing and
                // no room-id requirement.
                videoJumpIntent = pageIntent;
                clickReceiverIntent = new Intent(BloodEyeApplication.instance, NotificationClickBroadcastReceiver.class);
                clickReceiverIntent.setAction("com.app.notification.NotificationClickBroadcastReceiverAction");
                clickReceiverIntent.putExtra("value_intent", videoJumpIntent);
                contentIntent = PendingIntentUtils.getBroadcast(context, pushPayload.notifyId, clickReceiverIntent);
            }
            final NotificationCompat.Builder notificationBuilder;
            // On Android O and later, the builder is bound to the "broadcast" channel, and the
            // shared NotificationManager is fetched lazily into the static field that other
            // NotificationCommon code also reads.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder = new NotificationCompat.Builder(context, "broadcast");
                if (NotificationCommon.notificationManager == null) {
                    NotificationCommon.notificationManager = (NotificationManager) BloodEyeApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
                }

                NotificationChannel broadcastChannel = NotificationCommon.notificationManager.getNotificationChannel("broadcast");
                // NotificationCompat.PRIORITY_DEFAULT is 0, the same value as
                // NotificationManager.IMPORTANCE_NONE, so this matches a channel the user has
                // blocked. It is reported with the same code 26 as the permission check.
                if (broadcastChannel.getImportance() == NotificationCompat.PRIORITY_DEFAULT) {
                    NotificationCommon.reportMsgAction2(pushMessage.getValue("pushid"), 6, pushMessage.pushFrom, pushMessage, 26, "用户在系统内关闭了通知功能");
                    return;

                }

            } else {
                // Before Android O there are no channels, so the channel-less constructor is used.
                notificationBuilder = new NotificationCompat.Builder(context);
            }

            // These builder settings apply to every style: auto-cancel on tap, default sound,
            // maximum priority, the current time, and the app's notification icon.
            notificationBuilder.setContentTitle(pushPayload.title).setContentText(pushPayload.content);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            notificationBuilder.setContentIntent(contentIntent);
            notificationBuilder.setWhen(System.currentTimeMillis());
            notificationBuilder.setSmallIcon(R.drawable.notification_logo);
            // The delete intent repeats the click intent's identifiers (notification id, push id,
            // source, message and scheme), so a dismissal can be tied to the same push.
            final Intent clearReceiverIntent = new Intent(BloodEyeApplication.instance, NotificationClearBroadCastReceiver.class);
            clearReceiverIntent.setAction("com.app.notification.NotificationClearBroadCastReceiverAction");
            clearReceiverIntent.putExtra("notification_id", pushPayload.notifyId);
            clearReceiverIntent.putExtra("gcm_key_push_id", pushPayload.pushId);
            clearReceiverIntent.putExtra("noti_key_type", 1);
            clearReceiverIntent.putExtra("key_push_from", pushPayload.pushFrom);
            clearReceiverIntent.putExtra("key_push_message", pushPayload.pushMessage);
            clearReceiverIntent.putExtra("key_push_message_scheme", pushPayload.subtitle);
            final PendingIntent deletePendingIntent = PendingIntentUtils.getBroadcast(context, pushPayload.notifyId, clearReceiverIntent);
            notificationBuilder.setDeleteIntent(deletePendingIntent);
            String titleTS = "";
            String contentTS = "";
            // getNotificationType decides the layout from the payload. Styles 0 to 4 are handled
            // below, and any other value is reported as code 16.
            int style = NotificationCommon.getNotificationType(pushPayload);
            switch (style) {
                // Style 0 sets one custom view on the builder before building, then passes that
                // view as the only view, with null for the second slot.
                case 0:
                    titleTS = TextUtils.isEmpty(pushPayload.title) ? "" : pushPayload.title;
                    contentTS = TextUtils.isEmpty(pushPayload.content) ? contentTS : pushPayload.content;
                    final RemoteViews remoteViews = new RemoteViews(AppInfo.getPackageName(), R.layout.notification_style_default);
                    remoteViews.setTextViewText(R.id.title, titleTS);
                    remoteViews.setTextViewText(R.id.content, contentTS);
                    remoteViews.setTextViewText(R.id.time, NotificationCommon.formatTime(context));
                    notificationBuilder.setContent(remoteViews);
                    NotificationCommon.setupNotificationImages(context, notificationBuilder.build(), remoteViews, null, pushPayload, 1);
                    break;
                // Style 1 builds the Notification first and then assigns contentView and
                // bigContentView directly, replacing what the builder produced. Both layouts
                // receive the same title, content and time, and the fold_line layout is the
                // expanded one.
                case 1:
                    titleTS = (TextUtils.isEmpty(pushPayload.title) ? "" : pushPayload.title);
                    contentTS = (TextUtils.isEmpty(pushPayload.content) ? contentTS : pushPayload.content);
                    final String timeFold = NotificationCommon.formatTime(context);
                    Notification notification = notificationBuilder.build();
                    final RemoteViews remoteViews2 = new RemoteViews(AppInfo.getPackageName(), R.layout.notification_style_default);
                    notification.contentView = remoteViews2;
                    remoteViews2.setTextViewText(R.id.time, timeFold);
                    remoteViews2.setTextViewText(R.id.title, titleTS);
                    remoteViews2.setTextViewText(R.id.content, contentTS);
                    final RemoteViews notificationView = new RemoteViews(AppInfo.getPackageName(), R.layout.notification_style_fold_line);
                            notification.bigContentView = notificationView;
                    notificationView.setTextViewText(R.id.time, timeFold);
                    notificationView.setTextViewText(R.id.title, titleTS);
                    notificationView.setTextViewText(R.id.content, contentTS);
                    NotificationCommon.setupNotificationImages(context, notification, notificationView, remoteViews2, pushPayload, 1);
                    break;
                // Style 3 repeats the style 1 steps but uses the large_content layout for the
                // expanded view.
                case 3:
                    titleTS = (TextUtils.isEmpty(pushPayload.title) ? "" : pushPayload.title);
                    contentTS = (TextUtils.isEmpty(pushPayload.content) ? contentTS : pushPayload.content);
                    final String timeTS = NotificationCommon.formatTime(context);
                    final Notification notificationTs = notificationBuilder.build();
                    final RemoteViews notificationViewTs = new RemoteViews(AppInfo.getPackageName(), R.layout.notification_style_default);
                    notificationTs.contentView = notificationViewTs;
                    notificationViewTs.setTextViewText(R.id.time, timeTS);
                    notificationViewTs.setTextViewText(R.id.title, titleTS);
                    notificationViewTs.setTextViewText(R.id.content, contentTS);
                    final RemoteViews notificationViewBc = new RemoteViews(AppInfo.getPackageName(), R.layout.notification_style_large_content);
                            notificationTs.bigContentView = notificationViewBc;
                    notificationViewBc.setTextViewText(R.id.time, timeTS);
                    notificationViewBc.setTextViewText(R.id.title, titleTS);
                    notificationViewBc.setTextViewText(R.id.content, contentTS);
                    NotificationCommon.setupNotificationImages(context, notificationTs, notificationViewBc, notificationViewTs, pushPayload, 1);
                    break;
                // Style 2 sets no text here; both the collapse and expand layouts are handed to
                // setupNotificationImages along with the built notification.
                case 2:
                    final Notification notificationIt = notificationBuilder.build();
                    final RemoteViews notificationViewIt = new RemoteViews(AppInfo.getPackageName(), R.layout.notification_style_large_collapse);
                    notificationIt.contentView = notificationViewIt;
                    final RemoteViews bigContentViewIt = new RemoteViews(AppInfo.getPackageName(), R.layout.notification_style_large_expand);
                    notificationIt.bigContentView = bigContentViewIt;
                    NotificationCommon.setupNotificationImages(context, notificationIt, bigContentViewIt, notificationViewIt, pushPayload, 1);
                    break;
                // Style 4 is asynchronous: largeIconUrl is fetched at 150 by 150 dp into a file.
                // ForwardingImageSaveCallback passes the result to a NotificationImageLoader that
                // holds the unbuilt builder, so this method returns before that loader runs.
                case 4:
                    final String imageURL = pushPayload.largeIconUrl;
                    final int imgRequestWidth = AppUtils.dpToPx(150);
                    final int imgRequestHeight = AppUtils.dpToPx(150);
                    final NotificationImageLoader loader = new NotificationImageLoader(notificationBuilder, context, pushPayload, 1);
            ImageUtils.loadImageToFile(imageURL, imgRequestWidth, imgRequestHeight, new ForwardingImageSaveCallback(loader));
                    break;
                default:
                    NotificationCommon.reportMsgAction2(pushMessage.getValue("pushid"), 6, pushMessage.pushFrom, pushMessage, 16, CommonHelper.concatIntSuffix("没有此样式 style = ", style));
                    break;

            }

        }



    }
}
