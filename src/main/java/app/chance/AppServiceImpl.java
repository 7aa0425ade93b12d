/*
 * Implements the app-wide AppGlobalsHolder interface by forwarding each request to the application
 * singleton or a helper module. It covers letter notifications, device, session and token lookups,
 * version data, network diagnostics, request signing, routing, and opening the report, recharge,
 * gallery and chat screens. Many methods read BloodEyeApplication.instance, so the application
 * must already be created. The longest path, showLetterNotification, builds a click intent with
 * the letter data, wraps it in a broadcast PendingIntent keyed by an id from
 * NotificationIdManager, then posts the notification at once or hands it to an avatar-load
 * listener. Several getters cache values on shared objects (AppInfo, the application, TmxManager)
 * and fall back to PrefsHelper preferences.
 */
package app.chance;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.app.BloodEyeApplication;
import com.app.common.router.RouterFrom;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.chat.ReportInfoBean;
import com.app.letter.view.gallery.LetterGalleryActivity;
import com.app.letter.view.gallery.model.ImageBrowserConfig;
import com.app.live.utils.ImageUtils;
import com.app.report.ReportAct;
import com.app.user.account.AccountInfo;
import com.app.util.PermissionUtil;
import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.push.common.receiver.NotificationClearBroadCastReceiver;
import com.torrovex.push.common.receiver.NotificationClickBroadcastReceiver;
import com.nujoom.live.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.context.AppContext;
import app.context.AppContext.AppGlobalsHolder;
import app.base.AppInfo;
import app.core.base.util.DensityUtil;
import app.common.helper.CommonHelper;
import app.cache.task.EventTracker;
import app.common.helper.AppUtils;
import app.crash.PrefsHelper;
import app.feedback.ping.DeviceUtils;
import app.feedback.ping.NetDiagUtils;
import app.feedback.ping.WrappingImageListener;
import app.http.batch.ParamSigner;
import app.msg.cloud.MsgCloudConfig;
import app.notification.listener.NotificationCommon;
import app.notification.listener.NotificationIconListener;
import app.notification.listener.NotificationIdManager;
import app.push.fcm.token.FcmManager;
import app.recharge.RechargeChannelManager;
import app.risk.TmxManager;
import app.room.callback.keep.KeepStore;
import app.router.Router;
import app.toast.PendingIntentUtils;

public class AppServiceImpl implements AppGlobalsHolder {
    public static AppGlobalsHolder instance;

    /**
     * Shows a chat-letter notification unless NotificationCommon reports a quiet period. The
     * userinfo argument must be a UserInfo. Types 1, 2 and 10000 are posted; for any other type
     * the intents and builder are prepared but nothing is shown. Type 2 with a message-cloud value
     * of 1 merges the sender's messages under a fixed title and icon, while other type 2 calls go
     * through the sender's avatar load.
     */
    @Override
    public void showLetterNotification(
            int type,
            String contentTitle,
            String contentTitleNoti,
            String contentNoti,
            Object userinfo,
            int letter,
            int enforceTargetPage,
            String rawMsg) {

        // A non-UserInfo argument throws ClassCastException here; a null one fails at the first
        // field read once past the quiet-period check.
        UserInfo userInfo = (UserInfo) userinfo;

        final BloodEyeApplication app = BloodEyeApplication.instance;
        app.getUpgradeTime();

        // The check comes before obtainNotiId, so a suppressed notification never takes an id or
        // touches the entry's message list.
        boolean inQuietPeriod = NotificationCommon.isInQuietPeriod();
        if (!inQuietPeriod) {
            Context context = BloodEyeApplication.instance;
            Intent obtainedIntent = new Intent();
            obtainedIntent.putExtra("noti_key_type", type);
            obtainedIntent.putExtra("letter_key_imgurl", userInfo.icon);
            obtainedIntent.putExtra("letter_key_uid", userInfo.userId);
            obtainedIntent.putExtra("letter_key_userinfo", userInfo);
            obtainedIntent.putExtra("letter_key_enforce_target_page", enforceTargetPage);
            // Only type 10000 carries the room id, taken from userInfo.extra.
            if (type == 10000) {
                obtainedIntent.putExtra("letter_key_extra_letter_roomid", userInfo.extra);
            }
            // Both JSON extras are added only for a non-empty rawMsg, which is parsed once per
            // key. A missing key gives "" for vid and 0 for letter; text that is not JSON is
            // logged and leaves vid null and letter 0. Example: {"vid":"v9","letter":1} yields vid
            // "v9" and letter 1.
            if (!TextUtils.isEmpty(rawMsg)) {
                String vid = null;
                int playRoomMessage = 0;
                if (!TextUtils.isEmpty(rawMsg)) {

                    try {
                        JSONObject jsonObject = new JSONObject(rawMsg);
                        vid = jsonObject.optString("vid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                obtainedIntent.putExtra("letter_key_extra_vid", vid);
                if (!TextUtils.isEmpty(rawMsg)) {

                    try {
                        JSONObject jsonObject = new JSONObject(rawMsg);
                        playRoomMessage = jsonObject.optInt("letter");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                obtainedIntent.putExtra("letter_key_extra_letter",
                        playRoomMessage);
            }
            // The entry supplies the notification id, reused below as the PendingIntent request
            // code and in both the click and clear intents, and the messages list joined into the
            // type 2 text.
            NotificationIdManager.NotificationEntry notificationEntry =
                    NotificationIdManager.getInstance().obtainNotiId(
                            type, userInfo.userId, userInfo.userInGroup);
            // The cloud value travels in the click intent and also decides the type 2 text, title
            // and icon below.
            int msgCloudValue = MsgCloudConfig.getUserMsgCloudValue();
            obtainedIntent.putExtra("letter_key_user_msg_cloud_value",
                    msgCloudValue);
            // Text defaults to contentNoti; only type 2 changes it, to the merged messages when
            // the cloud value is 1, otherwise to contentTitleNoti when that is non-empty.
            String content = contentNoti;
            if (type == 2) {
                if (msgCloudValue == 1) {
                    content = userInfo.userNickName;
                    String newContent = "";
                    int count = 0;
                    // Join the other pending messages, skipping the one equal to the base content
                    for (String message : notificationEntry.messages) {
                        if (TextUtils.equals(message, content)) {
                            continue;
                        }
                        if (count != 0) {
                            newContent =
                                    CommonHelper.builderOfString(newContent).append
                                            (context.getString(R.string
                                                    .letter_chat_noti_user_divide))
                                            .append(message).toString();
                        } else {
                            newContent = message;
                        }
                        count++;
                    }
                    LogHelper.d("GCMlogCustom", "newContent = " + newContent);
                    // The nickname leads and the other messages follow, each pair separated by the
                    // divider string. Example: nickname "Ann" with messages "Ann", "hi", "ok"
                    // gives newContent "hi", divider, "ok", then content "Ann", divider, "hi",
                    // divider, "ok". With no other messages the text is just the nickname.
                    if (!TextUtils.isEmpty(newContent)) {
                        content = CommonHelper.builderOfString(content)
                                .append(context.getString(R.string.letter_chat_noti_user_divide))
                                .append(newContent).toString();
                    }
                    LogHelper.d("GCMlogCustom",
                            "newContent aa= " + content);
                } else {
                    if (!TextUtils.isEmpty(contentTitleNoti)) {
                        content = contentTitleNoti;
                    }
                }
            }
            // The title is replaced before it is written into the intent and the builder, so both
            // carry the fixed string.
            if (type == 2 &&
                    msgCloudValue == 1) {
                contentTitle = BloodEyeApplication.instance.getString(R.string
                        .letter_chat_noti_user_title);
            }
            obtainedIntent.putExtra("letter_key_content", content);
            obtainedIntent.putExtra("letter_key_title", contentTitle);
            obtainedIntent.putExtra("notification_id",
                    notificationEntry.notificationId);
            // A tap goes to NotificationClickBroadcastReceiver, not to an activity; the full click
            // intent rides inside it under "value_intent".
            final Intent broadcastIntent = new Intent(BloodEyeApplication.instance, NotificationClickBroadcastReceiver.class);
            broadcastIntent.setAction("com.app.notification.NotificationClickBroadcastReceiverAction");
            broadcastIntent.putExtra("value_intent", obtainedIntent);
            PendingIntent pendingIntent = PendingIntentUtils.obtainPendingIntent(context, notificationEntry.notificationId, broadcastIntent);
            NotificationCompat.Builder builder;
            // From Android O a channel id is required, so "broadcast" is passed; older versions
            // use the constructor without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(context, "broadcast");
            } else {
                builder = new NotificationCompat.Builder(context);
            }
            builder.setAutoCancel(true).setContentIntent(pendingIntent).setSmallIcon(R.drawable.notification_logo).setContentTitle(contentTitle).setContentText(content).setWhen(System.currentTimeMillis()).setShowWhen(true);

            // The clear intent carries the same id and type and is handed to
            // buildDismissableNotification together with the builder and entry.
            Intent intent = new Intent(BloodEyeApplication.instance,
                    NotificationClearBroadCastReceiver.class);
            intent.setAction("com.app.notification.NotificationClearBroadCastReceiverAction");
            intent.putExtra("notification_id",
                    notificationEntry.notificationId);
            intent.putExtra("noti_key_type", type);
            // Only the default sound is turned on; vibration and light defaults are not requested.
            builder.setDefaults(Notification.DEFAULT_SOUND);
            // Type 1 takes a bundled large icon chosen by sender id: "1" uses
            // live_inbox_system_ico_rect, "100010001" to "100010004" use the live, store, event
            // and agency icons in that order, any other id default_icon_rect and a null id
            // default_icon.
            if (type == 1) {
                Resources resources = context.getResources();
                int resId;
                // Checked first because a switch on a null String throws NullPointerException.
                if (userInfo.userId == null) {
                    resId = com.app.livesdk.R.drawable.default_icon;
                } else {
                    switch (userInfo.userId) {
                        case "1":
                            resId = com.app.livesdk.R.drawable.live_inbox_system_ico_rect;
                            break;
                        case "100010001":
                            resId = com.app.livesdk.R.drawable.live_inbox_live_ico_rect;
                            break;
                        case "100010002":
                            resId = com.app.livesdk.R.drawable.live_inbox_store_ico_rect;
                            break;
                        case "100010003":
                            resId = com.app.livesdk.R.drawable.live_inbox_event_ico_rect;
                            break;
                        case "100010004":
                            resId = com.app.livesdk.R.drawable.live_inbox_agency_ico;
                            break;
                        default:
                            resId = com.app.livesdk.R.drawable.default_icon_rect;
                    }
                }
                builder.setLargeIcon(BitmapFactory.decodeResource(resources,
                        resId));
                NotificationCommon.showNotification(context, NotificationCommon
                                .buildDismissableNotification(builder, notificationEntry,
                                        intent),
                        notificationEntry,
                        type,
                        userInfo.userNickName);
            } else if (type == 2) {
                if (msgCloudValue == 1) {
                    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.live_inbox_live_ico_rect));
                    NotificationCommon.showNotification(context, NotificationCommon
                                    .buildDismissableNotification(builder, notificationEntry,
                                            intent),
                            notificationEntry,
                            type,
                            userInfo.userNickName);
                } else {
                    // The avatar is requested at 50 dp square, converted to pixels. Nothing is
                    // posted in this method on this path; the builder, entry, clear intent,
                    // context, type and user go to NotificationIconListener, which the image load
                    // calls back.
                    int size = DensityUtil.dpToPx(context, 50.0F);
                    String url = userInfo.icon;
                    ImageUtils.loadImage(url, size, size,
                            new WrappingImageListener(new NotificationIconListener
                                    (builder,
                                            notificationEntry, intent, context, type,
                                            userInfo)));
                }
            } else if (type == 10000) {
                // Type 10000 is posted without a large icon.
                NotificationCommon.showNotification(context, NotificationCommon
                                .buildDismissableNotification(builder, notificationEntry,
                                        intent),
                        notificationEntry,
                        type,
                        userInfo.userNickName);
            }
        }
    }

    /**
     * Erases the stored remind-dialog JSON only when its "sid" equals currentSid; an empty
     * preference does nothing and unparsable JSON is logged. Example: stored {"sid":"a1"} is
     * cleared for "a1" and kept for "a2". A stored entry without "sid" reads as "" and so matches
     * only an empty currentSid.
     */
    @Override
    public void clearRemindDialogInfo(String currentSid) {
        String str = PrefsHelper.getInstance(BloodEyeApplication.instance).getString
                ("letter_remind_dialog_info", "");
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                String sid = jsonObject.optString("sid");
                if (TextUtils.equals(currentSid, sid)) {
                    PrefsHelper prefs = PrefsHelper.getInstance(BloodEyeApplication.instance);
                    // An empty string is written rather than removing the key, which reads back
                    // the same as the "" default used above.
                    prefs.editor.putString("letter_remind_dialog_info", "");
                    prefs.onValueChanged("letter_remind_dialog_info", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getAppState(int count) {
        final BloodEyeApplication application = BloodEyeApplication.instance;
        return application.countActivitiesInState(count);
    }

    @Override
    public String getDeviceId() {
        final BloodEyeApplication application = BloodEyeApplication.instance;
        return DeviceUtils.getAndroidId(application);
    }

    /**
     * Returns "" unless the remote config value read below is 1, with 0 as the fallback passed.
     * The value is cached on the application field; when that field is empty it is reloaded from
     * the "td_black_box" preference, so an empty stored value means the preference is read again
     * on every call.
     */
    @Override
    public String getTongdunBlackBox() {
        final BloodEyeApplication application = BloodEyeApplication.instance;
        boolean isOpen = 1 == AppUtils.getConfigInt("tongdunv3", "open", 0);
        String result = "";
        if (isOpen) {
            if (TextUtils.isEmpty(application.tdBlackBox)) {
                application.tdBlackBox = PrefsHelper.getInstance(application.getApplicationContext())
                        .getString("td_black_box", "");
            }
            result = application.tdBlackBox;
        }
        return result;
    }

    @Override
    public String getRequestToken() {
        return ModuleBridge.moduleApi.getToken();
    }

    @Override
    public Activity getCurrentActivity() {
        return BloodEyeApplication.instance.getTopActivity();
    }

    /**
     * The saved id is cached on the manager and loaded from the "tmx_session_id" preference while
     * empty; manager.sessionId is returned only when both the field and the preference are empty.
     */
    @Override
    public String getTmxSessionId() {
        final TmxManager manager = TmxManager.TmxManagerHolder.instance;
        if (TextUtils.isEmpty(manager.savedSessionId)) {
            manager.savedSessionId = PrefsHelper.getInstance(AppContext.getContext())
                    .getString("tmx_session_id", "");
        }
        return !TextUtils.isEmpty(manager.savedSessionId) ? manager.savedSessionId : manager.sessionId;
    }

    @Override
    public String getStringResource(String key) {
        return BloodEyeApplication.instance.getString(app.util2.AppUtils.getInboxTitleRes(key));
    }

    @Override
    public String getClientId() {
        return FcmManager.FcmManagerHolder.INSTANCE.getToken();
    }

    /**
     * Returns the app version code that AppInfo reports for the application.
     */
    @Override
    public int getDisplayMetric() {
        final int versionCode = AppInfo.getAppVersionCode(BloodEyeApplication.instance);
        return versionCode;
    }

    /**
     * Fills the static AppInfo version code and name from PackageManager on the first call and
     * serves the cached name afterwards. If the package lookup fails, null is returned and the
     * cache stays empty, so the next call tries again; a null versionName in the package info has
     * the same effect.
     */
    @Override
    public String getVersionName() {
        Context context = BloodEyeApplication.instance;
        String versionName;
        if (AppInfo.versionName == null) {
            versionName = null;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                AppInfo.versionCode = packageInfo.versionCode;
                AppInfo.versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return versionName;
            }
        }
        versionName = AppInfo.versionName;
        return versionName;
    }

    @Override
    public boolean isLowMemoryDevice() {
        DeviceUtils.getMaxMemory();
        // Example: 134217728 (128 MB) gives true and 268435456 (256 MB) gives false; exactly 130
        // MB still counts as low.
        long maxMemory = DeviceUtils.getMaxMemory();
        // 130 MB
        return maxMemory <= 136314880L;
    }

    /**
     * Copies the six report fields from the letter bean into the report module's bean before
     * opening the report screen. The two beans hold the same fields in the same order under
     * other names: reportId is the short id, roomId the nickname, portrait the avatar and
     * targetUserId the target id.
     */
    @Override
    public void openReport(Context context, ReportInfoBean sourceBean) {
        com.app.report.ReportInfoBean.ReportInfoBuilder builder = new com.app.report.ReportInfoBean.ReportInfoBuilder();
        builder.reportType = sourceBean.reportType;
        builder.nickname = sourceBean.roomId;
        builder.targetId = sourceBean.targetUserId;
        builder.shortId = sourceBean.reportId;
        builder.avatarUrl = sourceBean.portrait;
        builder.targetType = sourceBean.targetType;

        ReportAct.start(
                context,
                new com.app.report.ReportInfoBean(builder));
    }

    @Override
    public void showRechargeDialog(FragmentActivity activity, String productId, String actId, final Object target,
                                   int rechargeType) {
        // An empty productId only logs and opens nothing.
        if (TextUtils.isEmpty(productId)) {
            LogHelper.d("RechargeEmptyFragment", "gartevia productId is empty");
            return;
        }
        // rechargeType 1 to 4 maps to orderType 114, 115, 209 and 210; any other value gives 0.
        final int orderType;
        switch (rechargeType) {
            case 1:
                orderType = 114;
                break;
            case 2:
                orderType = 115;
                break;
            case 3:
                orderType = 209;
                break;
            case 4:
                orderType = 210;
                break;
            default:
                orderType = 0;
                break;
        }
        // The manager gets a half-screen preference, no direct purchase, an empty order code,
        // actId as extra info and the current KeepStore key as source. RechargeFlowListener, set
        // as its listener, places any fragment passed to its showFragment over this activity and
        // reports to target.
        RechargeChannelManager.Params mParams = new RechargeChannelManager.Params();
        mParams.activity = activity;
        mParams.halfScreenPreferred = true;
        mParams.listener = new RechargeFlowListener(this, activity, target, productId);
        mParams.source = KeepStore.InstanceHolder.INSTANCE.getKey();
        mParams.extraInfo = actId;
        mParams.orderType = orderType;
        mParams.orderCodeValue = "";
        mParams.directPurchase = false;

        new RechargeChannelManager(mParams).chooseRechargeFragment();
    }

    /**
     * Builds an EventTracker with auto-tracking off and retry following reduceId, then copies
     * every entry of params into it as strings; a null params map throws NullPointerException.
     */
    @Override
    public void trackEvent(String eventName, Map<String, String> params, boolean autoTrack, boolean reduceId, boolean setUploadImmediate) {
        EventTracker eventTracker = new EventTracker(eventName);
        eventTracker.setAutoTrackEnabled(false);
        eventTracker.setRetryEnabled(reduceId);
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            String key = next.getKey();
            String value = next.getValue();
            eventTracker.putString(key, value);
        }
    }

    /**
     * Only url, success flag, the overall start and end times, the request start time, exception,
     * signal and retry count reach NetDiagUtils.reportError; the remaining timing slots are passed
     * as 0.
     */
    @Override
    public void reportNetworkError(String url, boolean isSuccess, long startNsTime, long endNsTime, long beginRequest, long afterFirstPack, long reqStartNsTime, long reqEndNsTime, Throwable exception, String cellularSignal, int retryCount) {
        NetDiagUtils.reportError(url, isSuccess, startNsTime, endNsTime, 0, 0, reqStartNsTime, 0, 0, exception, cellularSignal, retryCount);
    }

    /**
     * Does nothing for an empty url. On success the detail string is empty; on failure it lists
     * the exception class name, its error code, the url, its text and any direct cause, or, with
     * no exception, the stack trace of this call. Example: a failure with a SocketTimeoutException
     * starts "exception=SocketTimeoutException, error_code=". The result goes to
     * reportNetworkTaskAlt with the retry count and the same zeroed timing slots.
     */
    @Override
    public void logNetworkError(String url, boolean isSuccess, long startNsTime, long endNsTime, long beginRequest, long afterFirstPack, long reqStartNsTime, long reqEndNsTime, Throwable exception, String cellularSignal, int retryCount) {
        String ipAddr = "";
        if (!TextUtils.isEmpty(url)) {
            StringBuilder builder = new StringBuilder();
            if (!isSuccess) {
                if (exception != null) {
                    builder.append("exception=").append(exception.getClass().getSimpleName());
                    builder.append(", error_code=").append(NetDiagUtils.getErrorCode(exception));
                    builder.append(", url=").append(url);
                    builder.append(", detail_msg=").append(exception.toString());
                    Throwable cause = exception.getCause();
                    if (cause != null) {
                        builder.append(", cause=").append(cause.toString());
                    }
                } else {
                    builder.append("stack_trace=").append(Log.getStackTraceString(new Throwable()));
                }

                if (!TextUtils.isEmpty(ipAddr)) {
                    builder.append(", extra=").append(ipAddr);
                }
            }

            NetDiagUtils.reportNetworkTaskAlt(url, isSuccess, startNsTime, endNsTime, 0, 0, reqStartNsTime, 0, builder.toString(), 0, 0, "", "", 0, 0, 0, 0, 1, NetDiagUtils.getErrorCode(exception), retryCount);
        }
    }

    /**
     * Parses routePath as a Uri and hands it to the shared Router; any exception, including one
     * from a null path, is logged through logColorError and gives false.
     */
    @Override
    public boolean openRoute(Context context, String routePath, RouterFrom routerFrom) {
        try {
            final Router instance = Router.InstanceHolder.instance;
            final Uri uri = Uri.parse(routePath);
            return instance.route(context, uri, routerFrom);
        } catch (Exception e) {
            AppUtils.logColorError("router", e, true);
        }
        return false;
    }

    @Override
    public void saveStatusBarHeight(int height) {
        PrefsHelper prefs = PrefsHelper.getInstance(AppContext.getContext());
        CommonHelper.putIntAndPref(prefs.editor, "window_status_height", height, height, prefs,
                "window_status_height");
    }

    /**
     * The Bundle is changed in place: "lm_s_ver" = "1" is added before signing, so the version is
     * part of the signed parameters. The signature is set as the "lm-s-sign" request header and
     * returned; a null Bundle returns "" and sets no header. Holding the ParamSigner class lock
     * serializes signing with any other code that locks the same class.
     */
    @Override
    public String signRequest(Bundle url, HttpURLConnection conn) {
        synchronized (ParamSigner.class) {
            String out = "";
            if (url != null) {
                url.putString("lm_s_ver", "1");
                String sign = ParamSigner.sign(url);
                conn.setRequestProperty("lm-s-sign", sign);
                out = sign;
            }
            return out;
        }
    }

    /**
     * Negative start indexes become 0. The list is copied into a new one, so later changes to the
     * caller's list do not reach the gallery; an empty list opens nothing. The config reaches
     * LetterGalleryActivity through a static field, not the intent, so each open replaces the
     * previous config. Any exception, such as imageList not being an ArrayList or a null
     * transitionView, is printed and swallowed.
     */
    @Override
    public void openImageGallery(Activity activity, Object imageList, int startIndex, View transitionView) {
        try {
            final ImageBrowserConfig browserConfig = new ImageBrowserConfig();
            if (startIndex > 0) {
                browserConfig.startIndex = startIndex;
            } else {
                browserConfig.startIndex = 0;
            }
            final ArrayList list = (ArrayList) imageList;
            final ArrayList imageUrls = new ArrayList<>();
            imageUrls.addAll(list);
            browserConfig.imageList = imageUrls;
            if (imageUrls != null && imageUrls.size() > 0) {
                if (browserConfig.indicatorType == null) {
                    browserConfig.indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
                }
                LetterGalleryActivity.browserConfig = browserConfig;
                Intent intent = new Intent(activity, LetterGalleryActivity.class);
                // The scale-up starts from the centre of transitionView with zero starting size.
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeScaleUpAnimation(transitionView, transitionView.getWidth() / 2,
                        transitionView.getHeight() / 2, 0, 0);
                if (!(activity instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // If the options bundle is rejected with IllegalArgumentException, the gallery
                // starts without options and uses browser_enter_anim instead.
                try {
                    ContextCompat.startActivity(activity, intent, compat.toBundle());
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.browser_enter_anim, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts an AccountInfo, converted to a UserInfo, or a UserInfo; any other type or null is
     * ignored. A passed UserInfo is changed in place to userType 1. The chat opens through the
     * permission helper with the storage permissions, as LetterChatAct.start does.
     */
    @Override
    public void openChat(Activity activity, int requestCode, Object userinfo, int chatFrom) {
        if (userinfo instanceof AccountInfo) {
            UserInfo userInfo = UserInfo.fromAccountInfo(((AccountInfo) userinfo));
            // Nothing opens when activity is null or the conversion gives null.
            if (activity != null && userInfo != null) {
                userInfo.userType = 1;
                Intent intent = new Intent();
                intent.setClass(activity, LetterChatAct.class);
                intent.putExtra("msg_user_info", userInfo);
                intent.putExtra("msg_chat_from", chatFrom);
                // requestCode goes through to the permission helper; the chat receives the user
                // under "msg_user_info" and the origin under "msg_chat_from".
                PermissionUtil.startWithPermissions(activity, intent, PermissionUtil.STORAGE_PERMISSIONS, null, requestCode);

            }
        } else if (userinfo instanceof UserInfo) {
            UserInfo userInfo = ((UserInfo) userinfo);
            if (activity != null && userInfo != null) {
                userInfo.userType = 1;
                Intent intent = new Intent();
                intent.setClass(activity, LetterChatAct.class);
                intent.putExtra("msg_user_info", userInfo);
                intent.putExtra("msg_chat_from", chatFrom);
                PermissionUtil.startWithPermissions(activity, intent, PermissionUtil.STORAGE_PERMISSIONS, null, requestCode);

            }
        }
    }

    /**
     * 102 maps to itself, 110 to 113 and every other code to -1.
     */
    @Override
    public int mapRequestCode(int originalCode) {
        switch (originalCode) {
            case 102:
                return 102;
            case 110:
                return 113;
            default:
                return -1;
        }
    }
}
