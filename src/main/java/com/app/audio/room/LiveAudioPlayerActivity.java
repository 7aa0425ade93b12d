/*
 * Hosts the audio room player. onCreate checks the room info and player readiness from the intent,
 * closes any other open room and chat screens, loads the ijk player libraries and takes audio
 * focus, then adds a LiveAudioPlayerFragment set up from the intent extras. The static activeCount
 * and RoomStartUpManager.activityRefs track live instances: onCreate registers this one and
 * onDestroy unregisters it. The room closes on EventCenter's EVENT_CLOSE_AUDIO_ROOM. Request codes
 * are limited to 16 bits so results can be sent either to the player fragment or to the framework.
 * PrefsHelper.saveState records lifecycle stages: 2 on stop, 3 on home or recents, 4 on destroy.
 */
package com.app.audio.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;

import com.app.BloodEyeApplication;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.page.RoomFromType;
import com.app.kewlplayer.KewlPlayerVideoHolder;
import com.app.live.activity.BaseActivity;
import com.app.livesdk.R;

import app.chance.AppServiceImpl;
import app.chance.EventCenter;
import app.chance.LocaleUtil;
import app.chance.PlayerCleaner;
import app.common.helper.AppUtils;
import app.context.AppContext;
import app.crash.PrefsHelper;
import app.audio.room.live.RoomStartUpManager;
import app.core.ui.back.BackPressHandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LiveAudioPlayerActivity extends BaseActivity implements EventCenter.EventListener2 {
    /**
     * Read from extra_video_info; if it is null, onCreate finishes at once.
     */
    public RoomUserInfo roomUserInfo = null;
    public LiveAudioPlayerFragment playerFragment = null;
    /**
     * Read from extra_stem_from; onCreate falls back to RoomFromType.Default when the extra is
     * missing.
     */
    public RoomFromType fromType ;
    /**
     * Read from extra_stem_need_request_room_info and handed to the fragment as needsDelayedLoad.
     */
    public boolean needRequestRoomInfo = false;
    @Override
    public void applyEnterTransition() {
        // In right-to-left layouts the screen slides in from the left; otherwise it slides in from
        // the right.
        if(LocaleUtil.isRtlLayout()){
            overridePendingTransition(com.app.livecommon.R.anim.slide_short_left_in, com.app.livecommon.R.anim.slide_short_right_out);
        }else{
            overridePendingTransition(com.app.livecommon.R.anim.slide_short_right_in, com.app.livecommon.R.anim.slide_short_left_out);
        }
    }

    @Override
    public void finish() {
        // Releases every KewlPlayerVideoHolder in the shared cache, then empties the cache.
        // Entries of any other type are skipped but still removed by clear.
        if(KewlPlayerVideoHolder.sharedCache != null && KewlPlayerVideoHolder.sharedCache.size() >0){
            KewlPlayerVideoHolder.sharedCache.size();
            Collection<Object> collect =  KewlPlayerVideoHolder.sharedCache.values();
            if(collect != null && collect.size() >0){
                for (Object item:collect) {
                    if(item != null && item instanceof KewlPlayerVideoHolder){
                        KewlPlayerVideoHolder holder = (KewlPlayerVideoHolder)item;
                        holder.release();
                    }
                }
            }
            KewlPlayerVideoHolder.sharedCache.clear();
        }
        super.finish();
    }

    @Override
    public void applyExitTransition() {
        // The exit slide runs opposite to the enter slide for the same layout direction.
        if(LocaleUtil.isRtlLayout()){
            overridePendingTransition(com.app.livecommon.R.anim.slide_short_right_in, com.app.livecommon.R.anim.slide_short_left_out);
        }else{
            overridePendingTransition(com.app.livecommon.R.anim.slide_short_left_in, com.app.livecommon.R.anim.slide_short_right_out);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 没有fragment序号的请求码交给播放页处理
        if (requestCode >> 16 == 0) {
            if (playerFragment != null) {
                playerFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // Back is consumed by the first fragment, in FragmentManager order, that reports an
        // intercept; only if none does is the default back handling used.
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof BackPressHandler) {
                if (((BackPressHandler) fragment).isInterceptBack()) return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Counts instances that passed onCreate's checks. countedActive makes sure an instance
     * finished early (missing info, player not ready) never decrements the count, and that no
     * instance decrements it twice.
     */
    public static int activeCount;
    private boolean countedActive = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.logRoomMessage("LiveAudioPlayerActivity","onCreate hasCode = "+hashCode(),true);
        roomUserInfo = getIntent().getParcelableExtra("extra_video_info");
        // super.onCreate still has to run before finish on every early exit, because an Activity
        // must call through to it.
        if(roomUserInfo == null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        // If logEnabled is false, the player is treated as not ready: a toast is shown and the
        // screen closes.
        if (!KewlPlayerVideoHolder.logEnabled) {
            super.onCreate(savedInstanceState);
            showToast(R.string.init_error_player_try_toast);
            finish();
            return;
        }
        fromType = (RoomFromType) getIntent().getSerializableExtra("extra_stem_from");
        needRequestRoomInfo = getIntent().getBooleanExtra("extra_stem_need_request_room_info",false);

        if(fromType == null){
            fromType = RoomFromType.Default;
        }
        super.onCreate(savedInstanceState);
        // The instance is counted only after all the checks above have passed.
        LiveAudioPlayerActivity.activeCount++;
        countedActive = true;
        EventCenter.getInstance().addListener(EventCenter.EVENT_CLOSE_AUDIO_ROOM, this);
        setContentView(R.layout.activity_audio_player);

        //状态栏沉浸
        Window window = getWindow();
        if (window != null) {
            // Content is laid out under the system bars, and the status bar is transparent, so the
            // room's background shows through.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        final RoomUserInfo ri = roomUserInfo;
        //为避免应用内启动多个音频房，关闭掉已存在的音频房
        for (RoomStartUpManager.ActivityRef item : RoomStartUpManager.activityRefs) {
            Activity at = item.activity;
            at.finish();
        }
        RoomStartUpManager.activityRefs.clear();
        RoomStartUpManager.activityRefs.add(new RoomStartUpManager.ActivityRef(LiveAudioPlayerActivity.this, ri));

        // - 库加载、性能数据
        IjkMediaPlayer.loadLibrariesOnce(null, getApplicationContext());
        // The libraries load once per process; profiling then starts on the named native library.
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Precondition: AppContext.appGlobals must be a non-null AppServiceImpl; otherwise this
        // throws and onCreate stops here.
        Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);
        //关闭消息Activity
        ArrayList<Activity> activities = BloodEyeApplication.instance.findActivitiesByName("LetterChatAct");
        if(!activities.isEmpty()){
            for(Activity item : activities){
                item.finish();
            }
        }

        // 进入直播间时主动请求音频焦点
        AudioManager mAudioManager = (AudioManager) AppContext.application.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            // With a null listener, this activity is not told when it later loses audio focus.
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        // The fragment is fully set up before the transaction adds it. roomUserInfo.roomInfo must
        // be non-null, because its vTypes decides the room type.
        playerFragment = new LiveAudioPlayerFragment();
        playerFragment.roomUserInfo = roomUserInfo;
        playerFragment.roomType = RoomInfo.RoomType.getRoomType(roomUserInfo.roomInfo.vTypes);
        playerFragment.fromType = fromType;
        playerFragment.needsDelayedLoad = needRequestRoomInfo;
        getSupportFragmentManager().beginTransaction().add(R.id.livevideo_player_pager, playerFragment).commit();
        AppUtils.logRoomMessage("LiveAudioPlayerActivity"," start from  = "+fromType+" isNeedRequestRoomInfo = "+needRequestRoomInfo,true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The count is decremented only if onCreate counted this instance.
        if (countedActive) {
            countedActive = false;
            LiveAudioPlayerActivity.activeCount--;
        }
        AppUtils.logRoomMessage("LiveAudioPlayerActivity"," onDestroy  hashCode = "+hashCode(),true);
        EventCenter.getInstance().removeListener(EventCenter.EVENT_CLOSE_AUDIO_ROOM, this);
        RoomUserInfo roomUserInfo = this.roomUserInfo;
        if (roomUserInfo != null) {
            AppUtils.logRoomMessage("LiveAudioPlayerActivity","vid =   "+this.roomUserInfo.roomInfo.roomId,false);
        }
        // 通过反射通知输入法窗口已销毁
        Object inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE);
        Method method;
        // A single token with its declared parameter type IBinder. The types and values are copied
        // into parallel arrays so getDeclaredMethod can find windowDismissed(IBinder) and invoke
        // can pass the token.
        WindowTokenHolder[] tokens = {
                new WindowTokenHolder(
                        getWindow().getDecorView().getWindowToken(),
                        IBinder.class
                )
        };
        if (inputMethodManager != null) {
            try {
                Class[] tokenTypes = new Class[tokens.length];
                Object[] tokenArray = new Object[tokens.length];

                for (int i = 0; i < tokenTypes.length; i++) {
                    tokenTypes[i] = tokens[i].tokenType;
                    tokenArray[i] = tokens[i].token;
                }
                // If this platform has no such declared method, the call throws and nothing is
                // invoked.
                method = inputMethodManager.getClass().getDeclaredMethod("windowDismissed", tokenTypes);
                method.setAccessible(true);
                method.invoke(inputMethodManager, tokenArray);
            } catch (Throwable cause) {
                // Exception 屏蔽
                // Throwable 也屏蔽
            }
        }
        PlayerCleaner.clean();
        super.onDestroy();
        // State 4 is saved after super.onDestroy has finished.
        PrefsHelper.get(this).saveState(4);
        // Only entries that point to this instance are removed. A newer room that already cleared
        // the list and registered itself stays in place.
        for (Iterator<RoomStartUpManager.ActivityRef> it = RoomStartUpManager.activityRefs.iterator(); it.hasNext(); ) {
            if (it.next().activity == this) {
                it.remove();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppUtils.logRoomMessage("LiveAudioPlayerActivity","onNewIntent  ",true);
        if(intent != null){
            intent.getBundleExtra("bundle");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.logRoomMessage("LiveAudioPlayerActivity"," onPause  ",true);
    }

    @Override
    public void onResume() {
        AppUtils.logRoomMessage("LiveAudioPlayerActivity"," onResume  ",true);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.logRoomMessage("LiveAudioPlayerActivity","onStart  ",true);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.logRoomMessage("LiveAudioPlayerActivity"," onStop  ",true);
        // State 2 marks the room screen as stopped.
        PrefsHelper.get(this).saveState(2);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

        // -1 means no result is expected. Any other code must fit in the low 16 bits, because
        // onActivityResult uses the high bits to route results. For example, 0x10000 is rejected.
        if (requestCode != -1) {
            // Check for the max number of bits
            if ((requestCode & 0xffff0000) != 0) {
                throw new IllegalArgumentException(
                        "Can only use lower 16 bits for requestCode");
            }
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        // Only the player fragment's requests get the framework's fragment tag. Other fragments
        // start with the raw code through the base class, which skips the 16-bit check above, and
        // their results then reach playerFragment in onActivityResult.
        if (fragment instanceof LiveAudioPlayerFragment) {
            super.startActivityFromFragment(fragment, intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onHomeKeyPressed() {
        super.onHomeKeyPressed();
        // State 3 is saved for both the home key and the recent-apps key.
        PrefsHelper.get(this).saveState(3);
    }

    @Override
    public void onRecentAppsPressed() {
        super.onRecentAppsPressed();
        PrefsHelper.get(this).saveState(3);
    }

    @Override
    public void onScreenOff(){
        super.onScreenOff();
    }


    @Override
    public int onEvent(int eventId, Object arg0, Object arg1) {
        if (eventId == EventCenter.EVENT_CLOSE_AUDIO_ROOM) {
            hashCode();
            if (!isFinishing()) {
                finish();
            }
        }
        return 0;
    }

    /**
     * Keeps the declared parameter type next to the token, because the token's runtime class can
     * differ from the IBinder type that the reflective method lookup needs.
     */
    public static final class WindowTokenHolder {
        public final Object token;
        public final Class tokenType;
        public WindowTokenHolder(Object token, Class tokenType) {
            this.token = token;
            this.tokenType = tokenType;
        }
    }
}
