/*
 * Acts as an invisible trampoline that a tapped notification opens: it reads the launch intent's
 * extras, forwards the user to the matching screen, then finishes. skipAct is the entry point,
 * called from onCreate once privacy consent exists and again from onNewIntent. It stores the
 * intent in launchIntent and the notification kind in notificationType, which openLetterChat and
 * onActivityResult read later. Push-style notifications route by target page and report the open,
 * letter notifications go through openLetterChat, and two further kinds reopen the video list or a
 * room. Lifecycle callbacks also forward start, stop, create and destroy events to the application
 * object.
 */
package com.app.notification;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.BloodEyeApplication;
import com.app.audio.common.report.PChartActiveScene;
import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.common.router.RouterFrom;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatAct;
import com.app.live.activity.SplashActivity;
import com.app.live.activity.VideoListActivity;
import com.app.user.login.view.activity.LoginMainAct;
import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.push.common.bean.PushMessage;

import app.core.PostStartActiveReporter;
import app.net.request.UserAccountManager;
import app.toast.BackgroundExecutor;
import app.router.Router;
import app.notification.listener.NotificationCommon;
import app.notification.listener.NotificationIdManager;
import app.notification.listener.NotificationRefreshTask;
import app.feedback.ping.NetDiagUtils;
import app.common.helper.AppUtils;

public class NotificationCommonAct extends Activity {

    public static final int defaultFlag = 0x0;
    /**
     * Intent being handled; skipAct sets it before any branch reads it, and openLetterChat relies
     * on it already being set.
     */
    public Intent launchIntent;
    /**
     * Target page read from gcm_key_to_page for kind-1 notifications: 2 routes a scheme or opens
     * the video list, 1 opens the video list through login, and anything else, including the
     * default -1, falls back to the splash screen.
     */
    public int toPage;
    /**
     * Notification kind from noti_key_type, defaulting to 1; kept on the activity so
     * openLetterChat and onActivityResult can branch on it after skipAct returns.
     */
    public int notificationType;
    /**
     * True unless the skip_login config value is 1; recomputed on each skipAct call.
     */
    public boolean mustLogin = true;
    /**
     * Room id from the letter extra; kind 10000 opens that room only when it is non-empty, and a
     * missing extra leaves it null.
     */
    public String letterRoomId = "";
    /**
     * Set in openLetterChat; for kind 2, 0 opens a one-to-one chat, and onActivityResult later
     * picks the reply screen by testing it against 0 and 1.
     */
    public int msgCloudValue;



    @SuppressWarnings("deprecation")
    public final void skipAct(Intent intent) {

        // The top activity is checked by both class name and instanceof; null or any other
        // activity leaves isAudioRoomOnTop false.
        Activity top = BloodEyeApplication.instance.getTopActivity();
        boolean isAudioRoomOnTop = false;
        if(top != null
                && TextUtils.equals(top.getClass().getName(), LiveAudioPlayerActivity.class.getName())
                && top instanceof  LiveAudioPlayerActivity){
            isAudioRoomOnTop = true;
        }

        // An audio room is already in front: leave it as it is
        if(isAudioRoomOnTop){
            finish();
            return;
        }

        launchIntent = intent;
        // A config value that is not an integer makes parseInt throw; the default "0" gives
        // mustLogin true.
        mustLogin = Integer.parseInt(AppUtils.getConfigString("skip", "skip_login", "0")) != 1;
        if(intent != null){
            int flags = intent.getFlags();

            // Relaunched from recents: start the app normally
            if((flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0){
                openSplashAndFinish();
                return;
            }

            final String action =intent.getAction();
            LogHelper.d("NotificationCommonAct",
                    "init: isMustLogin = [" + mustLogin + "], action = [" + action + "]");
            if (Intent.ACTION_VIEW.equals(action)) {
                final Uri data = intent.getData();
                if (data != null) {
                    final String videoId = data.getQueryParameter("videoid");
                    if (!TextUtils.isEmpty(videoId)) {
                        final Intent destinationIntent = new Intent();
                        return;
                    }
                }
            }

            // Missing extras default to kind 1 and notification id -1.
            notificationType = intent.getIntExtra("noti_key_type", 1);
            letterRoomId = intent.getStringExtra("letter_key_extra_letter_roomid");
            int notificationId = intent.getIntExtra("notification_id",-1);
            LogHelper.d("NotificationCommonAct", "skipAct: NOTI_KEY_TYPE = ["
                    + notificationType + "], notificationId = [" + notificationId + "]");

            // Kinds 2, 4 and 5 share openLetterChat; a kind not listed skips every case and goes
            // straight to removing the notification id.
            switch(notificationType){
                case 1:{
                    toPage = launchIntent.getIntExtra("gcm_key_to_page", -1);
                    LogHelper.d("NotificationCommonAct", "skipGCMAct: toPage = [" + toPage + "], notificationId = [" + notificationId + "]");
                    // Copies the push fields onto a fresh intent under the same keys so the
                    // destination screen receives them unchanged.
                    Intent destinationIntent = new Intent();
                    destinationIntent.putExtra("gcm_key_to_page",toPage);
                    destinationIntent.putExtra("gcm_key_uid",launchIntent.getStringExtra("gcm_key_uid"));
                    destinationIntent.putExtra("gcm_key_vid",launchIntent.getStringExtra("gcm_key_vid"));
                    destinationIntent.putExtra("gcm_key_content",launchIntent.getStringExtra("gcm_key_content"));
                    destinationIntent.putExtra("gcm_key_push_id",launchIntent.getStringExtra("gcm_key_push_id"));

                    destinationIntent.putExtra("gcm_key_push_category",launchIntent.getIntExtra("gcm_key_push_category",0));

                    destinationIntent.putExtra("key_push_message_scheme",launchIntent.getStringExtra("key_push_message_scheme"));

                    if (toPage == 2){

                        String scheme = launchIntent.getStringExtra("key_push_message_scheme");

                        // A logged-in user with a scheme is routed straight to it; otherwise the
                        // video list is launched through the login path with the copied extras.
                        if (UserAccountManager.instance.isLoggedIn() && !TextUtils.isEmpty(scheme)){

                            Router.InstanceHolder.instance.route(this, Uri.parse(scheme), RouterFrom.Inner);
                        }else{
                            VideoListActivity.launchWithLogin(this,
                                    10, 0, 9,
                                    destinationIntent, null);
                        }

                        finish();
                    }
                    else if (toPage == 1){
                        // open_param 1 is added, and the same intent is handed to
                        // LoginMainAct.withGotoClass with the video list class before the list is
                        // launched.
                        destinationIntent.putExtra("open_param", 1);
                        LoginMainAct.withGotoClass(this, destinationIntent, VideoListActivity.class);

                        VideoListActivity.launchWithLogin(this,
                                10, 0, 9,
                                destinationIntent, null);
                        finish();
                    }
                    else{
                        openSplashAndFinish();
                    }


                    // Reporting runs after navigation has been started, and only for a logged-in
                    // user.
                    if(UserAccountManager.instance.isLoggedIn()){
                        AppUtils.reportMainActive(PChartActiveScene.Test_notify.getScene());
                        app.letter.message.AppUtils.trackLoginSuccess(3);
                    }


                    if( launchIntent == null || launchIntent.getIntExtra("noti_key_type", 1) != 1){
                        break;
                    }


                    // Defaults: report source 1 and no message, unless the key_push_message extra
                    // holds a PushMessage; a parcelable of any other type is ignored.
                    String pushId = launchIntent.getStringExtra("gcm_key_push_id");
                    int pushFrom = launchIntent.getIntExtra("key_push_from", 1);
                    PushMessage tempPushMessage = null;
                    Object tempMessage = launchIntent.getParcelableExtra("key_push_message");
                    if (tempMessage != null && tempMessage instanceof PushMessage) {
                        tempPushMessage = (PushMessage) tempMessage;
                    }

                    // Pushes from another platform carry their fields as plain extras
                    String path = launchIntent.getStringExtra("platform");
                    // A non-empty platform extra overrides the parcel: a PushMessage is rebuilt
                    // from the plain extras, marked with pushThrough 2, pushId is re-read and the
                    // report source becomes 4.
                    if (!TextUtils.isEmpty(path)) {
                        int from = 4;
                        int notifyToPageType = launchIntent.getIntExtra("gcm_key_to_page", 0);
                        String uid = launchIntent.getStringExtra("gcm_key_uid");
                        pushId = launchIntent.getStringExtra("gcm_key_push_id");
                        String vid = launchIntent.getStringExtra("gcm_key_vid");
                        int pushCategory = launchIntent.getIntExtra("gcm_key_push_category", 0);
                        String pushContent = launchIntent.getStringExtra("gcm_key_content");
                        String url = launchIntent.getStringExtra("gcm_key_url");
                        String lwwxPushUniqId = launchIntent.getStringExtra("lwwx_push_uniq_id");
                        String param_c = launchIntent.getStringExtra("c");
                        String param_d = launchIntent.getStringExtra("d");
                        tempPushMessage = new PushMessage();
                        tempPushMessage.putEntry("pushid", pushId);
                        tempPushMessage.putEntry("uid", uid);
                        tempPushMessage.putEntry("vid", vid);
                        // Numbers are stored as strings; for example target page 2 and category 0
                        // become "2" and "0".
                        tempPushMessage.putEntry("action", "" + notifyToPageType);
                        tempPushMessage.putEntry("source", "" + pushCategory);
                        tempPushMessage.putEntry("content", pushContent);
                        tempPushMessage.putEntry("url", url);
                        tempPushMessage.putEntry("lwwx_push_uniq_id", lwwxPushUniqId);
                        tempPushMessage.putEntry("c", param_c);
                        tempPushMessage.putEntry("d", param_d);
                        tempPushMessage.pushThrough = 2;
                        pushFrom = from;
                    }
                    // Both the parcel path and the rebuilt path report the open with action 2
                    // here; tempPushMessage can still be null when neither supplied a message.
                    NotificationCommon.reportMsgAction2(pushId,
                            2,
                            pushFrom,
                            tempPushMessage, 0, "");

                    break;
                }
                case 2:{
                    openLetterChat();
                    break;
                }
                case 4:{
                    openLetterChat();
                    break;
                }
                case 5:{
                    openLetterChat();
                    break;
                }
                // Kind 10001 sends a logged-out user to the video list through login; a logged-in
                // user only closes this screen.
                case 10001:{
                    reportNotifyOpen();
                    if (!UserAccountManager.instance.isLoggedIn()) {
                        VideoListActivity.launchWithLogin(this,
                                10, 2, 13,
                                null, null);
                        finish();
                    } else {
                        finish();
                    }
                    break;
                }
                case 10000:{
                    // A room id opens the video list with open param 4 and source 16, passing the
                    // room id on; an empty or missing id just finishes.
                    if(!TextUtils.isEmpty(letterRoomId)){
                        if (UserAccountManager.instance.isLoggedIn()){
                            AppUtils.reportMainActive(PChartActiveScene.NOTIFITION_OPEN.getScene());
                        }

                        reportNotifyOpen();

                        Intent gotoIntent = new Intent(this, VideoListActivity.class);
                        gotoIntent.putExtra("open_param", 4);
                        gotoIntent.putExtra("source", 16);
                        gotoIntent.putExtra("source_roomid", letterRoomId);
                        startActivity(gotoIntent);
                        finish();
                    } else {
                        finish();
                    }
                    break;

                }
            }
            // Runs after each listed case, even when the case already called finish, clearing the
            // tracked id for this kind and notification id.
            NotificationIdManager.getInstance().removeNotiId(notificationType, notificationId);
            return;
        }
        // A null intent goes to the splash screen.
        openSplashAndFinish();
    }

    /**
     * Starts the splash screen and closes this one; used when the intent came from recents, has no
     * usable target page, or is null.
     */
    public final void openSplashAndFinish() {
        final Intent splashIntent = new Intent(this, SplashActivity.class);
        startActivity(splashIntent);
        finish();
    }

    /**
     * Reports a notification open and a login-success event, only when a user is logged in.
     */
    public final void reportNotifyOpen() {
        if (UserAccountManager.instance.isLoggedIn()){
            AppUtils.reportMainActive(PChartActiveScene.NOTIFITION_OPEN.getScene());
            app.letter.message.AppUtils.trackLoginSuccess(3);
        }
    }

    /**
     * Opens the private-message flow for the letter kinds, reading sender and chat details from
     * launchIntent; chats started for a result are finished later in onActivityResult, while every
     * other path finishes here.
     */
    public final void openLetterChat(){
        final Intent destinationIntent = new Intent();

        // Kept on the activity because onActivityResult branches on it after the chat returns.
        msgCloudValue = launchIntent.getIntExtra("letter_key_user_msg_cloud_value", 0);
        final String msgVid = launchIntent.getStringExtra("letter_key_extra_vid");
        launchIntent.getIntExtra("letter_key_extra_letter", 0);
        UserInfo msgSender = launchIntent.getParcelableExtra("letter_key_userinfo");

        if(msgSender != null){
            // Only kind 2 does anything here, by loading the inbox bar config.
            handleUserStatus(notificationType);
        }

        reportNotifyOpen();

        switch (notificationType) {
            case 1:{
                if(msgSender != null){
                    destinationIntent.putExtra("msg_user_info", msgSender);
                    destinationIntent.putExtra("msg_chat_type", 2);
                    destinationIntent.putExtra("msg_chat_from", 2);

                    // Logged out: the chat intent is handed to login with LetterChatAct as the
                    // destination, the list is launched through login, and this screen finishes
                    // without waiting for a result.
                    if(!UserAccountManager.instance.isLoggedIn()){
                        LoginMainAct.withGotoClass(this, destinationIntent, LetterChatAct.class);
                        VideoListActivity.launchWithLogin(this,
                                10, 0, 9,
                                destinationIntent, null);
                        finish();
                        return;
                    }
                    destinationIntent.setClass(this, LetterChatAct.class);
                    // Started for a result, so this activity stays open until the chat closes and
                    // onActivityResult runs.
                    startActivityForResult(destinationIntent, 203, null);
                }else{
                    VideoListActivity.launchVideoListWithSource(this, 2);
                    finish();
                }

                break;
            }
            case 2:{
                // Kind 2 with a video id only finishes; without one, a cloud value of 0 opens a
                // one-to-one chat of type 1, and any other value opens the list with open param 5.
                if (!TextUtils.isEmpty(msgVid)) {
                    finish();
                } else if (msgCloudValue == 0) {
                    if(msgSender != null){
                        destinationIntent.putExtra("msg_user_info", msgSender);
                        destinationIntent.putExtra("msg_chat_type", 1);
                        destinationIntent.putExtra("msg_chat_from", 2);

                        if(!UserAccountManager.instance.isLoggedIn()){
                            LoginMainAct.withGotoClass(this, destinationIntent, LetterChatAct.class);
                            VideoListActivity.launchWithLogin(this,
                                    10, 0, 9,
                                    destinationIntent, null);
                            finish();
                            return;
                        }
                        destinationIntent.setClass(this, LetterChatAct.class);
                        startActivityForResult(destinationIntent, 204, null);
                    }else{
                        VideoListActivity.launchVideoListWithSource(this, 2);
                        finish();
                    }
                } else {
                    VideoListActivity.launchWithOpenParam(this, 5, 2);
                    finish();
                }
                break;
            }
            case 4:{
                if(msgSender != null){
                    // A new UserInfo is built with the sender's userInGroup as its userId and
                    // userType 4, and the chat opens with that instead of the sender.
                    UserInfo tUserInfo = new UserInfo();
                    tUserInfo.userId = msgSender.userInGroup;
                    tUserInfo.userType = 4;

                    destinationIntent.putExtra("msg_user_info", tUserInfo);
                    destinationIntent.putExtra("msg_chat_type", 4);
                    destinationIntent.putExtra("msg_chat_from", 2);

                    if(!UserAccountManager.instance.isLoggedIn()){
                        LoginMainAct.withGotoClass(this, destinationIntent, LetterChatAct.class);
                        VideoListActivity.launchWithLogin(this,
                                10, 0, 9,
                                destinationIntent, null);
                        finish();
                        return;
                    }
                    destinationIntent.setClass(this, LetterChatAct.class);
                    startActivityForResult(destinationIntent, 207, null);
                }else{
                    VideoListActivity.launchVideoListWithSource(this, 2);
                    finish();
                }
                break;
            }
            case 5:{
                // Kind 5 opens the list with source 2 and starts no chat.
                VideoListActivity.launchVideoListWithSource(this, 2);
                finish();
                break;
            }
            default:{
                VideoListActivity.launchWithOpenParam(this, 5, 2);
                finish();
                break;
            }
        }
    }

    /**
     * Only kind 2 triggers a call; kind 1 and every other kind do nothing.
     */
    public final void handleUserStatus(int notificationType) {
        switch (notificationType) {
            case 1:
                break;
            case 2:
                app.letter.message.AppUtils.getInboxBarConfig();
                break;
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        BloodEyeApplication.instance.recordActivityEvent(this, 3, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogHelper.d("NotificationCommonAct", "onActivityResult requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + intent);
        super.onActivityResult(requestCode, resultCode, intent);
        // Follow-up navigation runs only when getActivityCount returns 2 and the kind is not 1; in
        // every case this screen finishes afterwards.
        if (BloodEyeApplication.instance.getActivityCount() == 2 && this.notificationType != 1) {
            // Request code 205 additionally opens the list with source 7 before the kind-based
            // choice below.
            if (requestCode == 205) {
                VideoListActivity.launchVideoListWithSource(this, 7);
            }

            // A returned intent supplies the reply page type and receiver uid; for example kind 4
            // with data opens the reply view, and without data the plain list with source 2.
            if ((notificationType == 1 || (notificationType == 2 && msgCloudValue == 0) || (notificationType == 4))) {
                if (intent != null) {
                    VideoListActivity.launchForLetterReply(this, 2, intent.getIntExtra("key_page_type", -1), intent.getStringExtra("key_receiveuid"), 201);
                } else {
                    VideoListActivity.launchVideoListWithSource(this, 2);
                }
            } else if ((notificationType == 2 && msgCloudValue == 1)) {
                // Kind 2 with cloud value 1 opens reply page type 5 with an empty receiver.
                VideoListActivity.launchForLetterReply(this, 2, 5, "", 201);
            } else if (notificationType == 5) {
                // For kind 5, a result code of 0, which is RESULT_CANCELED, opens nothing.
                if (resultCode != 0) {
                    if (intent != null) {
                        VideoListActivity.launchForLetterReply(this, 2, intent.getIntExtra("key_page_type", -1), intent.getStringExtra("key_receiveuid"), 201);
                    } else {
                        VideoListActivity.launchVideoListWithSource(this, 2);
                    }
                }
            } else {
                VideoListActivity.launchVideoListWithSource(this, 2);
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        LogHelper.d("NotificationCommonAct", "-- onCreate");

        // A transparent empty view is the only content, so nothing visible appears while the
        // activity redirects.
        View v = new View(this);
        v.setBackgroundColor(Color.TRANSPARENT);
        setContentView(v);

        // Without privacy consent nothing is routed until the agreement callback fires; both paths
        // run the same three steps in the same order.
        if (NetDiagUtils.isPrivacyAuthorized()) {
            skipAct(getIntent());
            BloodEyeApplication.instance.onActivityCreated(this, 0);
            // The refresh task runs on a background executor after routing has already been
            // started.
            BackgroundExecutor.execute(new NotificationRefreshTask(this));
        } else {
            // Continue only after the user has accepted the usage agreement
            NetDiagUtils.showUsageAgreement(this, new NetDiagUtils.PrivacyCallback() {
                @Override
                public void onAuthorized() {
                    skipAct(getIntent());
                    BloodEyeApplication.instance.onActivityCreated(NotificationCommonAct.this, 0);
                    BackgroundExecutor.execute(new NotificationRefreshTask(NotificationCommonAct.this));
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BloodEyeApplication.instance.onActivityDestroyed(this, 0);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogHelper.d("NotificationCommonAct", "onNewIntent intent = " + intent);
        // A new tap re-runs routing with the new intent; getIntent still returns the original one
        // because it is not replaced here.
        skipAct(intent);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        BloodEyeApplication app = BloodEyeApplication.instance;
        // Activities in state 2 are counted before this one is reported as started, and the count
        // goes to a background reporter.
        int activityCountInForegroundMode = app.countActivitiesInState(2);
        BackgroundExecutor.execute(new PostStartActiveReporter(app, activityCountInForegroundMode, this));
        BloodEyeApplication.instance.onActivityStarted(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BloodEyeApplication.instance.onActivityStopped(this);
    }
}
