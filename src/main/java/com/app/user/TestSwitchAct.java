/*
 * Debug and test screen: onCreate binds dozens of switches, spinners and buttons, restores each
 * switch from prefs, config or live SDK state before attaching its listener, and hides most
 * entries unless FeatureFlags.enabled is set. Switch changes go either to dedicated listener
 * classes or to onCheckedChanged, and clicks go to dedicated listeners or to onClick. onClick
 * copies ids to the clipboard, sets a country code, requests a campaign ad, toggles fake send and
 * receive runs through static LetterDisturbUtil flags, or builds simulated letter messages. The
 * message paths report progress by sending what codes to the main-thread handler, which writes the
 * counter fields into their views. CountryAdapter and Country back the country spinner, whose list
 * and selection are filled at the end of onCreate, and onDestroy clears the static flags and any
 * pending handler messages.
 */
package com.app.user;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.SwitchCompat;

import com.app.BloodEyeApplication;
import com.app.cdumper.CDumper;
import com.app.common.http.HttpManager;
import com.app.letter.message.rong.LetterTxtMsgContent;
import com.app.live.activity.BaseActivity;
import com.app.shortvideo.presenter.UploadService;
import com.im.imlogic.LVIMSDK;
import com.nujoom.live.R;

import app.common.helper.CommonHelper;
import app.core.CountryHelper;
import app.core.common.thread.TaskRunner;
import app.toast.ToastUtils;
import app.report2.ChannelHelper;
import app.core.common.device.cpu.CpuInfoCache;
import app.letter.chat.LetterDisturbUtil;
import app.data.job.MsgTables;
import app.test.debug.BatchCallSwitchListener;
import app.test.debug.BigSizeImageSwitchListener;
import app.test.debug.DebugEnableSwitchListener;
import app.test.debug.DebugFlagSwitchListener;
import app.test.debug.DebugLiveStateListener;
import app.test.debug.FakeUserRunnable;
import app.test.debug.FakeLetterRunnable;
import app.test.debug.ForceBroadcastSpinnerListener;
import app.test.debug.GroupEnableSwitchListener;
import app.test.debug.LanSpinnerListener;
import app.test.debug.LeakCanarySwitchListener;
import app.test.debug.LiveDebugSwitchListener;
import app.test.debug.NetworkEnvSwitchListener;
import app.test.debug.PackCaptureSwitchListener;
import app.test.debug.PrintErrorSwitchListener;
import app.test.debug.PrivateEnableSwitchListener;
import app.test.debug.ResultCallbackListener;
import app.test.debug.RongYunMsgReportSwitchListener;
import app.test.debug.RoomSpinnerListener;
import app.test.debug.SensorDebugSwitchListener;
import app.test.debug.WebSocketPushSwitchListener;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import app.config.store.ConfigStore;
import app.config.store.TestCountManager;
import app.feedback.ping.FeatureFlags;
import app.feedback.ping.NetDiagUtils;
import app.live.splash.CampaignAdRequest;
import app.network.NetworkConfig;
import app.crash.PrefsHelper;
import app.cache.task.TrackFlags;
import app.chance.CommonUtils;
import im.messages.ImManager;
import app.push.fcm.token.FcmManager;
import app.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TestSwitchAct extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Ten fake sender ids, one per worker the receive toggle starts; index i lines up with the
     * same index in testTags and testNumbers.
     */
    public static final String[] testUids = {"99901", "99902", "99903", "99904", "99905", "99906", "99907", "99908",
            "99909", "99910"};
    public static final String[] testTags = {"test_001", "test_002", "test_003", "test_004", "test_005", "test_006",
            "test_007", "test_008", "test_009", "test_010"};
    /**
     * All three arrays have ten entries, so the receive loop can use index 0 to 9 in each, while
     * the follow paths use testNumbers[i % 8] and so only cycle through 11 to 18.
     */
    public static final int[] testNumbers = {11, 12, 13, 14, 15, 16, 17, 18, 19, 20};

    public Spinner countrySpinner;
    public SwitchCompat networkRequestCountSwitch;
    public SwitchCompat networkEnvSwitch;
    public View infocSwitchLayout;
    public SwitchCompat infocSwitch;
    public CountryAdapter countryAdapter;
    public Country selectedCountry;
    /**
     * Last code applied through the country-code send button; it is set only after a non-empty
     * entry.
     */
    public String countryCode;
    /**
     * The same list object the adapter reads; the country-code handler scans it to decide whether
     * the spinner can move.
     */
    public List<Country> countries;
    public TextView uidText;
    public TextView copyButton;
    public TextView xdText;
    public TextView copyXdButton;
    public TextView sendButton;
    public EditText receiveUidEdit;
    public EditText countryCodeEdit;
    public EditText countryPrefixEdit;
    public TextView sendCountryCodeButton;
    public TextView sendNumText;
    public Spinner bcastSpinner;
    public SwitchCompat gameLiveSwitch;
    public SwitchCompat videoInfoDebugSwitch;

    public EditText followNumEdit;
    public TextView sendFollowNumText;
    public EditText unfollowNumEdit;
    public TextView sendUnfollowNumText;
    public TextView sendUnfollowFollowNumText;

    public SwitchCompat breakpadSwitch;
    public TextView receiveButton;
    public TextView receiveNumText;
    public TextView finalAreaText;
    public Spinner lanSpinner;
    public TextView requestAdButton;
    public EditText adCampaignEdit;
    /**
     * Toggled between shown and gone by TestSwitchApkInfoClickListener and filled once in
     * onCreate.
     */
    public TextView apkInfoText;
    public TextView txtVidService = null;

    /**
     * Guards against ids missing from the layout: findViewById then yields null, and the resulting
     * NullPointerException is caught and printed, so callers can hide a batch of ids without
     * checking each one.
     */
    public final void hideView(@IdRes int id) {
        try {
            View view = findViewById(id);
            view.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides four test entries at once.
     */
    public static void setFourActInts(TestSwitchAct act, @IdRes int id1, @IdRes int id2, @IdRes int id3, @IdRes int id4) {
        // Each id goes through hideView on its own, so one missing id does not stop the other
        // three from being hidden.
        act.hideView(id1);
        act.hideView(id2);
        act.hideView(id3);
        act.hideView(id4);
    }

    /**
     * Counter values shown by the handler; it post-increments all of them except sendCountValue,
     * which it only reads.
     */
    public int sendCountValue = 0;
    public int receiveCountValue = 0;
    public int followCountValue = 0;
    public int unfollowCountValue = 0;
    public int unfollowFollowCountValue = 0;

    // Updates the test counters on the main thread
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        // The no-argument Handler constructor binds to the looper of the thread that builds the
        // activity, the main thread, so messages sent from any thread update these views there.
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            // Each what code drives one counter view: 51 send, 68 receive, 69 follow, 70 unfollow,
            // 71 unfollow-follow; any other code is ignored.
            switch (message.what) {
                case 51:
                    // Shows sendCountValue as it stands; unlike the other cases it does not
                    // increment it.
                    sendNumText.setText(String.valueOf(sendCountValue));
                    break;

                case 68:
                    // Post-increment shows the value from before this message, so after three
                    // messages the view reads 2 while the field holds 3.
                    receiveNumText.setText(String.valueOf(receiveCountValue++));
                    break;

                case 69:
                    // The views for cases 69 to 71 are null-checked; cases 51 and 68 rely on
                    // onCreate having bound sendNumText and receiveNumText.
                    if (sendFollowNumText != null) {
                        sendFollowNumText.setText(String.valueOf(followCountValue++));
                    }
                    break;

                case 70: // Unfollowed user
                    if (sendUnfollowNumText != null) {
                        sendUnfollowNumText.setText(String.valueOf(unfollowCountValue++));
                    }
                    break;

                case 71:
                    if (sendUnfollowFollowNumText != null) {
                        sendUnfollowFollowNumText.setText(String.valueOf(unfollowFollowCountValue++));
                    }
                    break;
            }
        }
    };

    /**
     * Builds simulated letter messages from test users and bumps the matching counter.
     *
     * @param count       the number of test messages to build
     * @param isFollowing whether the simulated users are followed
     * @param optionsId   passed as the last two message content arguments
     */
    public final void sendTestMessages(int count, boolean isFollowing, int optionsId) {
        // Zero and negative counts do nothing and queue no counter updates; the click handlers
        // turn unparsable input into 0, so it ends here too.
        if (count <= 0) {
            return;
        }

        // Base user ID ranges for different types of test accounts
        String baseUserId = "200001";
        // Followed senders get ids from 100001 and strangers from 200001, keeping the two batches
        // in separate id ranges.
        if (isFollowing) {
            baseUserId = "100001";
        }

        // Runs on the calling thread, which from onClick is the UI thread, so the counter messages
        // queued inside the loop are handled only after the loop returns.
        for (int i = 0; i < count; i++) {
            // Generate unique user ID by adding index
            String userId = String.valueOf(Integer.parseInt(baseUserId) + i);

            // Generate tag based on follower status
            String tag = (isFollowing ? "follow_" : "unfollow_") + i;

            // i % 8 keeps the index inside testNumbers; for example, i = 9 gives testNumbers[1] =
            // 12.
            int userNumber = testNumbers[i % 8];

            // Generate content based on follower status
            String content = isFollowing ? "我是好友" + i : "我是陌生人" + i;

            // 50008 is used for followed senders and 50009 for strangers; the send_unfollow_follow
            // path in onClick also passes 50009.
            int userType = isFollowing ? 50008 : 50009;

            // Create the message content
            LetterTxtMsgContent txtMsgContent = new LetterTxtMsgContent(
                userId,
                UserAccountManager.instance.getUserId(),
                String.valueOf(System.currentTimeMillis()),
                1,
                content,
                "",
                tag,
                userNumber,
                String.valueOf(MsgTables.TYPE_USER_MSG),
                "",
                3,
                userType,
                "",
                optionsId,
                optionsId
            );

            // Only the sent and received times are set on the Rong IM message before it is passed
            // to onReceive.
            io.rong.imlib.model.Message message = new io.rong.imlib.model.Message();
            message.setSentTime(System.currentTimeMillis());

            // Both times are read from the clock separately, so they can differ by a millisecond.
            message.setReceivedTime(System.currentTimeMillis());

            // This is the only delivery step; if onReceive throws, the loop stops and no counter
            // message is sent for that item or any later one.
            txtMsgContent.letterMsg.onReceive(message);

            // Notify UI to update counters
            handler.sendEmptyMessage(isFollowing ? 69 : 70);
        }
    }

    /**
     * Shared listener for the five switches registered with this (game live, infoc, request count,
     * breakpad and video info debug); all other switches use their own listener classes.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.game_live_switch:
                ConfigStore.getInstance();
                // Stored as 1 or 0 because onCreate restores the switch with getIntConfig(...) ==
                // 1, with a default of 0.
                CommonUtils.putIntCache("config_game_live_switch", isChecked ? 1 : 0);
                break;
            case R.id.infoc_switch:
                // Only flips the in-memory flag, nothing here persists it, and onCreate reads the
                // same field back to set the switch.
                TrackFlags.debugEnabled = isChecked;
                break;
            case R.id.network_request_count:
                TestCountManager.getInstance();
                // Saved under Test_Count_close, the key onCreate reads from TestCountManager's
                // store to restore this switch.
                CommonUtils.putStringCache("Test_Count_close", isChecked);
                break;
            case R.id.switch_breakpad:
                ConfigStore.getInstance();
                // Saved at once; onCreate restores this switch through
                // ConfigStore.isBreakpadEnabled.
                CommonUtils.putStringCache("config_open_breakpad", isChecked);
                showToastText("\u6d4b\u8bd5\u73af\u5883\u624d\u6709\u7528!!   kill app!");
                break;
            case R.id.video_info_debug_switch:
                ConfigStore.getInstance();
                // Same 1 or 0 encoding as the game live switch, read back with == 1 in onCreate.
                CommonUtils.putIntCache("config_video_info_switch", isChecked ? 1 : 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById call below depends on this layout; any id it lacks returns null.
        setContentView(R.layout.act_test_switch);

        View qrR = findViewById(R.id.qrcodeRoot);
        // The scan entry is shown only when FeatureFlags.enabled is set, but its click listener is
        // attached in both cases.
        qrR.setVisibility(FeatureFlags.enabled ? View.VISIBLE : View.GONE);
        View qr = findViewById(R.id.qrcode);
        qr.setOnClickListener(new TestSwitchScanClickListener(this));

        ((TextView) findViewById(R.id.cpu_info_tv)).setText(NetDiagUtils.getCpuAbis());

        // Apk info more view
        final View apkInfoMoreView = findViewById(R.id.apk_info_more);

        // Apk info GC button
        findViewById(R.id.gc_btn).setOnClickListener(new TestSwitchGcClickListener(this));

        // Apk info more button
        apkInfoMoreView.setOnClickListener(new TestSwitchApkInfoClickListener(this));

        // Apk info text view
        // Apk install info
        this.apkInfoText = (TextView) findViewById(R.id.apk_info_tv);
        // Builds the APK info block as four lines, installer, arch_bit, cpu_family and channel,
        // each as a label followed by its value.
        String installerPackage = NetDiagUtils.getInstallerPackage();
        StringBuilder builder = CommonHelper.builderOfString("installer : ")
                .append(installerPackage);
        builder.append("\narch_bit : ");
        // Arch bit and cpu family are cached after the first native query
        int archBit = CpuInfoCache.archBit;
        // A cached value of 0 or less means the value has not been queried yet, so the native
        // lookup runs once and later openings of the screen reuse CpuInfoCache.
        if (archBit <= 0) {
            archBit = CDumper.getRuntimeArchBit();
            CpuInfoCache.archBit = archBit;
        }
        builder.append(archBit);
        builder.append("\ncpu_family : ");
        int familyId = CpuInfoCache.cpuFamily;
        // Because 0 is also the UNKNOWN id, a device that reports 0 is queried again on every
        // opening; any positive id stays cached.
        if (familyId <= 0) {
            familyId = CDumper.getCpuFamilyID();
            CpuInfoCache.cpuFamily = familyId;
        }
        String familyName;
        // Maps native family ids 0 to 7 to names, so 4 prints ARM64; any other id is printed as
        // its number.
        switch (familyId) {
            case 0:
                familyName = "UNKNOWN";
                break;
            case 1:
                familyName = "ARM";
                break;
            case 2:
                familyName = "X86";
                break;
            case 3:
                familyName = "MIPS";
                break;
            case 4:
                familyName = "ARM64";
                break;
            case 5:
                familyName = "X86_64";
                break;
            case 6:
                familyName = "MIPS64";
                break;
            case 7:
                familyName = "MAX";
                break;
            default:
                familyName = CommonHelper.intPlusString(familyId, "");
                break;
        }
        builder.append(familyName);

        builder.append("\nchannel : ")
                .append(ChannelHelper.getChannel());
        this.apkInfoText.setText(builder.toString());

        // Each switch below gets its stored state before its listener is attached, because
        // setChecked would otherwise fire the listener and write the value back.
        SwitchCompat btnBatch = findViewById(R.id.btn_batch);
        // batch_call defaults to true and leak_canary_switch to false; defaults differ from key to
        // key, so keep them when moving these reads.
        btnBatch.setChecked(PrefsHelper.getInstance(BloodEyeApplication.instance).getBoolean("batch_call", true));
        btnBatch.setOnCheckedChangeListener(new BatchCallSwitchListener(this));

        SwitchCompat e2 = findViewById(R.id.err_print_switch);
        // Error printing always starts off; no stored state is read for it.
        e2.setChecked(false);
        e2.setOnCheckedChangeListener(new PrintErrorSwitchListener(this));
        final View preLinkRoot = findViewById(R.id.layout_pre_publish);

        SwitchCompat leakCanary = findViewById(R.id.switch_leak_canary);
        leakCanary.setChecked(PrefsHelper.getInstance(BloodEyeApplication.instance).getBoolean("leak_canary_switch", false));
        leakCanary.setOnCheckedChangeListener(new LeakCanarySwitchListener(this));

        networkRequestCountSwitch = (SwitchCompat) findViewById(R.id.network_request_count);
        infocSwitchLayout = findViewById(R.id.infoc_switch_rl);
        // The infoc row follows FeatureFlags.enabled here, and when the flag is off it is hidden
        // again in the batch near the end of onCreate.
        if (FeatureFlags.enabled) {
            infocSwitchLayout.setVisibility(View.VISIBLE);
        } else {
            infocSwitchLayout.setVisibility(View.GONE);
        }
        TextView pwd = findViewById(R.id.txt_visitor_password);
        // The password row is always hidden, but its text and copy listener are still set.
        pwd.setVisibility(View.GONE);
        pwd.setText(SessionManager.instance.getVisitorPwd());
        pwd.setOnClickListener(new TestSwitchVisitorPwdClickListener(this));
        // 融云的信息上报
        SwitchCompat rongyunReportSwitch = (SwitchCompat) findViewById(R.id.switch_rongyun_report);
        rongyunReportSwitch.setChecked(PrefsHelper.getInstance(BloodEyeApplication.instance).getBoolean("rongyun_msg_report", false));
        rongyunReportSwitch.setOnCheckedChangeListener(new RongYunMsgReportSwitchListener(this));

        SwitchCompat wsNoAck = (SwitchCompat) findViewById(R.id.switch_websocket_no_ack);
        wsNoAck.setChecked(PrefsHelper.getInstance(BloodEyeApplication.instance).getBoolean("web_socket_push_no_ack", false));
        wsNoAck.setOnCheckedChangeListener(new WebSocketPushSwitchListener(this));

        SwitchCompat liveIMTestMode = findViewById(R.id.switch_liveim_test_mode);
        ImManager.getInstance();
        // The private and group switches below, and this one, read live SDK state rather than
        // prefs, so they show the SDK's current mode each time the screen opens.
        liveIMTestMode.setChecked(LVIMSDK.sharedInstance().isDebugMode());
        liveIMTestMode.setOnCheckedChangeListener(new DebugEnableSwitchListener(this));
        // private
        SwitchCompat privateSwitch = findViewById(R.id.switch_liveim_private);
        ImManager.getInstance();
        privateSwitch.setChecked(LVIMSDK.sharedInstance().isPrivateEnabled());
        privateSwitch.setOnCheckedChangeListener(new PrivateEnableSwitchListener(this));

        // group
        SwitchCompat groupSwitch = findViewById(R.id.switch_liveim_group);
        ImManager.getInstance();
        groupSwitch.setChecked(LVIMSDK.sharedInstance().isGroupEnabled());
        groupSwitch.setOnCheckedChangeListener(new GroupEnableSwitchListener(this));
        // http
        SwitchCompat liveIMHttp = findViewById(R.id.switch_liveim_http);
        ImManager.getInstance();
        // HTTP mode reads the static ImManager.httpEnabled field instead of asking the SDK.
        liveIMHttp.setChecked(ImManager.httpEnabled);
        liveIMHttp.setOnCheckedChangeListener(new DebugFlagSwitchListener(this));

        SwitchCompat exportBigSizeSwitch = findViewById(R.id.export_big_size_image);
        exportBigSizeSwitch.setChecked(PrefsHelper.getInstance(BloodEyeApplication.instance).getBoolean("export_big_size_image", false));
        exportBigSizeSwitch.setOnCheckedChangeListener(new BigSizeImageSwitchListener(this));

        networkEnvSwitch = findViewById(R.id.network_env_switch);
        if (FeatureFlags.enabled) {
            networkEnvSwitch.setVisibility(View.VISIBLE);
        } else {
            networkEnvSwitch.setVisibility(View.GONE);
        }
        // network_env defaults to true when no preference is stored.
        networkEnvSwitch.setChecked(PrefsHelper.getInstance(BloodEyeApplication.instance).getBoolean("network_env", true));
        networkEnvSwitch.setOnCheckedChangeListener(new NetworkEnvSwitchListener(this));

        SwitchCompat sensorSwitch = (SwitchCompat) findViewById(R.id.sensor_switch);
        sensorSwitch.setChecked(PrefsHelper.getInstance(BloodEyeApplication.instance).getBoolean("sensor_debug_switch", true));
        sensorSwitch.setOnCheckedChangeListener(new SensorDebugSwitchListener(this));

        SwitchCompat packageCaptureSwitch = (SwitchCompat) findViewById(R.id.package_capture_switch);
        // Mirrors NetworkConfig's capture setting rather than a preference key.
        packageCaptureSwitch.setChecked(NetworkConfig.isHttpsCaptureEnabled());
        packageCaptureSwitch.setOnCheckedChangeListener(new PackCaptureSwitchListener(this));
        // infoc开关
        this.infocSwitch = (SwitchCompat) findViewById(R.id.infoc_switch);
        // The infoc and request-count switches go through this activity's onCheckedChanged.
        infocSwitch.setChecked(TrackFlags.debugEnabled);
        infocSwitch.setOnCheckedChangeListener(this);
        // 请求次数开关
        networkRequestCountSwitch.setChecked(TestCountManager.getInstance().counter.store.getBoolean("Test_Count_close", false));
        networkRequestCountSwitch.setOnCheckedChangeListener(this);
        countrySpinner = (Spinner) findViewById(R.id.notifi_switch);
        uidText = (TextView) findViewById(R.id.uidTv);
        copyButton = (TextView) findViewById(R.id.copyTv);
        // The copy buttons, the country-code button, the ad request and the send and receive
        // toggles all share this activity's onClick, which switches on the view id.
        copyButton.setOnClickListener(this);
        xdText = (TextView) findViewById(R.id.xd_tv);
        copyXdButton = (TextView) findViewById(R.id.copy_xd_tv);
        copyXdButton.setOnClickListener(this);

        findViewById(R.id.copy_push_info_tv).setOnClickListener(this);

        countryCodeEdit = (EditText) findViewById(R.id.country_code_et);
        // Pre-fills both fields with the current country code and dialing number; onClick reads
        // back only countryCodeEdit.
        countryCodeEdit.setText(CountryHelper.getCountryCode() + "");
        countryPrefixEdit = (EditText) findViewById(R.id.country_prefix_et);
        countryPrefixEdit.setText(CountryHelper.getCountryNumber() + "");
        sendCountryCodeButton = (TextView) findViewById(R.id.send_country_code_tv);
        sendCountryCodeButton.setOnClickListener(this);
        // Message containers
        final View sendContainer = findViewById(R.id.sendContainer);
        View receiveContainer = findViewById(R.id.receiveContainer);

        if (FeatureFlags.enabled) {
            sendContainer.setVisibility(View.VISIBLE);
            receiveContainer.setVisibility(View.VISIBLE);
        } else {
            sendContainer.setVisibility(View.GONE);
            receiveContainer.setVisibility(View.GONE);
        }
        // Send button with toggle functionality
        sendButton = (TextView) findViewById(R.id.send);
        if (sendButton != null) {
            // The label starts from the static LetterDisturbUtil flag rather than assuming the
            // send run is idle.
            sendButton.setText(LetterDisturbUtil.isDisturbEnabled ? "stop": "send");
        }
        sendButton.setOnClickListener(this);
        receiveUidEdit = (EditText) findViewById(R.id.receiveUid);
        sendNumText = (TextView) findViewById(R.id.sendNum);
        // Receive button with toggle functionality
        receiveButton = (TextView) findViewById(R.id.receiveTv);
        receiveButton.setOnClickListener(this);
        receiveNumText = (TextView) findViewById(R.id.receiveNum);
        finalAreaText = (TextView) findViewById(R.id.finalAreaTv);
        bcastSpinner = (Spinner) findViewById(R.id.bcast_spin);
        adCampaignEdit = (EditText) findViewById(R.id.ad_campaign);
        requestAdButton = (TextView) findViewById(R.id.request_ad_tv);
        requestAdButton.setOnClickListener(this);

        gameLiveSwitch = findViewById(R.id.game_live_switch);
        // Restored with == 1, so any stored value other than 1 shows the switch as off.
        gameLiveSwitch.setChecked(CommonUtils.getIntConfig(ConfigStore.getInstance().store, "config_game_live_switch", 0) == 1);
        gameLiveSwitch.setOnCheckedChangeListener(this);

        breakpadSwitch = findViewById(R.id.switch_breakpad);
        breakpadSwitch.setChecked(ConfigStore.getInstance().isBreakpadEnabled());
        breakpadSwitch.setOnCheckedChangeListener(this);

        videoInfoDebugSwitch = findViewById(R.id.video_info_debug_switch);
        videoInfoDebugSwitch.setChecked(CommonUtils.getIntConfig(ConfigStore.getInstance().store, "config_video_info_switch", 0) == 1);
        videoInfoDebugSwitch.setOnCheckedChangeListener(this);
        // The layout's label for this view gets a service number appended at the end of onCreate.
        txtVidService = (TextView) findViewById(R.id.txt_vid_service);

        lanSpinner = (Spinner) findViewById(R.id.lan_spinner);

        // The two dump buttons write class lists to cache files on a background task, and
        // btn_crash throws a NullPointerException on purpose.
        findViewById(R.id.bt_gen_activity).setOnClickListener(new TestSwitchDumpActivitiesClickListener(this));

        findViewById(R.id.bt_gen_dialog).setOnClickListener(new TestSwitchDumpDialogsClickListener(this));
        findViewById(R.id.btn_crash).setOnClickListener(new TestSwitchCrashClickListener(this));
        findViewById(R.id.btn_jni_crash).setOnClickListener(new TestSwitchJniCrashClickListener(this));
        // 与机器内存相关的调用
        if (FeatureFlags.enabled) {
            // 设置展示内存布局
            findViewById(R.id.layout_mem).setVisibility(View.VISIBLE);

            EditText et = (EditText) findViewById(R.id.et_mem);
            TextView set_mem = (TextView) findViewById(R.id.tv_set_mem);

            // The EditText is passed in so the listener reads the entered MB count at click time.
            set_mem.setOnClickListener(new TestSwitchMemAllocClickListener(this, et));
            //-------------- 低端机  ------------------
            findViewById(R.id.layout_low_mem_config).setVisibility(View.VISIBLE);

            SwitchCompat lowMemSwitch = findViewById(R.id.sc_low_mem_config);
            // The low-memory switch gets a listener, but no stored state is applied to it here.
            lowMemSwitch.setOnCheckedChangeListener(new LiveDebugSwitchListener(this));
        }

        // Send follow button
        findViewById(R.id.send_follow).setOnClickListener(this);
        followNumEdit = (EditText) findViewById(R.id.userNum);
        sendFollowNumText = (TextView) findViewById(R.id.sendFollowNum);
        // Send unfollow button
        findViewById(R.id.send_unfollow).setOnClickListener(this);
        unfollowNumEdit = (EditText) findViewById(R.id.unfollowUserNum);
        sendUnfollowNumText = (TextView) findViewById(R.id.sendUnfollowNum);
        // Send unknown message button
        findViewById(R.id.send_unknown).setOnClickListener(this);
        // Send unfollowed user message
        findViewById(R.id.send_unfollow_follow).setOnClickListener(this);
        sendUnfollowFollowNumText = (TextView) findViewById(R.id.sendUnfollow_followNum);

        // Live state display settings
        View liveStateBlock = findViewById(R.id.live_state_root);
        // The live-state row is always hidden, yet its switch is still restored from
        // config_open_debug_live_state, default true, and wired.
        liveStateBlock.setVisibility(View.GONE);
        SwitchCompat liveStateSwitch = findViewById(R.id.switch_live_state);
        liveStateSwitch.setChecked(ConfigStore.getInstance().getBoolean("config_open_debug_live_state", true));
        liveStateSwitch.setOnCheckedChangeListener(new DebugLiveStateListener(this));

        // Hide the test entries when the feature flag is off
        if (!FeatureFlags.enabled) {
            // Eight groups of four plus the error-print row hide 33 ids when the flag is off;
            // some, such as sendContainer, receiveContainer and infoc_switch_rl, were already
            // hidden above, and hiding them again has no effect.
            setFourActInts(this, R.id.layout_gc_btn,
                    R.id.layout_pre_publish,
                    R.id.layout_network_env_switch,
                    R.id.layout_txt_visitor_password);

            setFourActInts(this, R.id.layout_switch_websocket_no_ack,
                    R.id.layout_switch_rongyun_report,
                    R.id.layout_switch_liveim_test_mode,
                    R.id.layout_switch_liveim_private);

            setFourActInts(this, R.id.layout_switch_liveim_group,
                    R.id.layout_network_request_count,
                    R.id.layout_switch_leak_canary,
                    R.id.sendContainer);

            setFourActInts(this, R.id.followMsgContainer,
                    R.id.unfollowMsgContainer,
                    R.id.unfollowMsgContainer1,
                    R.id.layout_send_unknown);

            setFourActInts(this, R.id.receiveContainer,
                    R.id.infoc_switch_rl,
                    R.id.layout_ad_campaign,
                    R.id.layout_bcast_spin);

            setFourActInts(this, R.id.layout_game_live_switch,
                    R.id.layout_video_info_debug_switch,
                    R.id.layout_txt_vid_service,
                    R.id.layout_mem);

            setFourActInts(this, R.id.layout_low_mem_config,
                    R.id.layout_bt_gen_activity,
                    R.id.layout_bt_gen_dialog,
                    R.id.layout_export_big_size_image);

            setFourActInts(this, R.id.layout_btn_crash,
                    R.id.layout_btn_jni_crash,
                    R.id.layout_sensor_switch,
                    R.id.layout_switch_breakpad);

            // Error printing section
            hideView(R.id.layout_txt_error_print);
        }

        countrySpinner.setPopupBackgroundResource(R.drawable.area_drop_bg);
        countrySpinner.setOnItemSelectedListener(new RoomSpinnerListener(this));
        countryAdapter = new CountryAdapter(this);
        countries = new ArrayList<Country>();
        countries.add(new Country("Canada", "CA", false));
        CommonHelper.addDialogItem("China", "CN", false, countries);
        CommonHelper.addDialogItem("Hong Kong", "HK", false, countries);
        CommonHelper.addDialogItem("Taiwan", "TW", false, countries);
        CommonHelper.addDialogItem("United Kingdom", "GB", false, countries);
        CommonHelper.addDialogItem("United States", "US", false, countries);
        CommonHelper.addDialogItem("Japan", "JP", false, countries);
        CommonHelper.addDialogItem("Indonesia", "ID", false, countries);
        CommonHelper.addDialogItem("Korea", "KR", false, countries);
        CommonHelper.addDialogItem("Arabic", "SA", false, countries);
        // The adapter's list must be assigned before setAdapter, since getCount dereferences
        // countries without a null check.
        countryAdapter.countries = countries;
        countrySpinner.setAdapter(countryAdapter);
        // findCountryIndex also marks the matching entry as selected for the drop-down check mark;
        // an unknown code falls back to position 5.
        int selectedPosition = countryAdapter.findCountryIndex(CountryHelper.getCountryCode());
        countrySpinner.setSelection(selectedPosition);
        uidText.setText(getResources().getString(R.string.my_uid, UserAccountManager.instance.getUserId()));
        xdText.setText(CommonHelper.builderOfString("xd:")
                .append(app.feedback.ping.DeviceUtils.getDeviceIdParam()).toString());
        finalAreaText.setText(UserAccountManager.instance.getCurrentAccount().area);
        bcastSpinner.setOnItemSelectedListener(new ForceBroadcastSpinnerListener(this));
        // The stored config_force_bcast is shifted by one to get a spinner position, so the
        // default -1 selects position 0 and a stored 2 selects position 3.
        bcastSpinner.setSelection(CommonUtils.getIntConfig(ConfigStore.getInstance().store, "config_force_bcast", -1) + 1);
        // Appends the SERVICE_TENCENT upload service number to whatever text the layout gives this
        // view.
        String txtValue = CommonHelper.builderOfString(txtVidService.getText().toString()).append(UploadService.SERVICE_TENCENT.num).toString();
        txtVidService.setText(txtValue);
        lanSpinner.setOnItemSelectedListener(new LanSpinnerListener(this));
        // app_lan is used directly as the spinner position, with a default of 0.
        lanSpinner.setSelection(PrefsHelper.getInstance(BloodEyeApplication.instance).getInt("app_lan", 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These flags are static and outlive the activity; clearing them leaves both toggles off
        // for the next instance and makes the same change a stop tap makes.
        LetterDisturbUtil.isDisturbEnabled = false;
        LetterDisturbUtil.isDisturbDebug = false;
        handler.removeCallbacksAndMessages(null);       // Drop pending counter updates
    }

    @Override
    public void onClick(View v) {
        // Only ids registered with this in onCreate reach this switch; other buttons have their
        // own listener classes.
        switch (v.getId()) {
            // Uses the older ClipboardManager.setText, which copies plain text without a label.
            case R.id.copyTv:
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(UserAccountManager.instance.getUserId());
                showToast(R.string.clipped);
                break;
            case R.id.copy_push_info_tv:
                // Copies the FCM token, Android id and user id as labelled lines: gcm_regid:, then
                // the token, then aid:, and so on.
                StringBuilder builder = CommonHelper.builderOfString("gcm_regid:\n")
                        .append(FcmManager.FcmManagerHolder.INSTANCE.getToken())
                        .append("\n")
                        .append("aid:\n")
                        .append(app.feedback.ping.DeviceUtils.getAndroidId(BloodEyeApplication.instance))
                        .append("\n")
                        .append("openid:\n")
                        .append(UserAccountManager.instance.getUserId());
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(builder.toString());
                showToast(R.string.clipped);
                break;
            case R.id.copy_xd_tv:
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(app.feedback.ping.DeviceUtils.getDeviceIdParam());
                showToast(R.string.clipped);
                break;
            case R.id.request_ad_tv:
                String campaign = CommonHelper.trimmedText(adCampaignEdit);
                // An empty campaign returns before showLoadingDefault, so no loading view is left
                // to hide.
                if (TextUtils.isEmpty(campaign)) {
                    showToastText("campaign is empty");
                    break;
                }
                showLoadingDefault();
                // The request is queued through HttpManager, and ResultCallbackListener, given
                // this activity, receives the result.
                CampaignAdRequest adRequest = new CampaignAdRequest(campaign, new ResultCallbackListener(this));
                HttpManager.getInstance().sendMessage(adRequest);
                break;
            case R.id.send:
                // Start and stop share one button: the static disturb flag picks the branch, and
                // the label is recomputed from the flag afterwards.
                if (!LetterDisturbUtil.isDisturbEnabled) {
                    String uid = CommonHelper.trimmedText(receiveUidEdit);
                    // With an empty uid the flag stays false and the label stays send.
                    if (!TextUtils.isEmpty(uid)) {
                        LetterDisturbUtil.isDisturbEnabled = true;
                        String fieldsId = UserAccountManager.instance.getUserId();
                        FakeUserRunnable sendRunnable = new FakeUserRunnable(this, fieldsId, uid);
                        // FakeUserRunnable gets this activity, the current user's id and the
                        // target uid, and runs as a TaskRunner task named sendMessageInfinite.
                        TaskRunner.execute(sendRunnable, "sendMessageInfinite", 10);
                    }
                } else {
                    // Stopping only clears the flag; no handle to the started task is kept here.
                    LetterDisturbUtil.isDisturbEnabled = false;
                }

                if (sendButton != null) {
                    sendButton.setText(LetterDisturbUtil.isDisturbEnabled ? "stop" : "send");
                }
                break;
            case R.id.receiveTv:
                // One tap starts ten workers, one for each index 0 to 9 of the three test arrays;
                // the next tap only clears the flag.
                if (!LetterDisturbUtil.isDisturbDebug) {
                    LetterDisturbUtil.isDisturbDebug = true;
                    for (int i = 0; i < 10; i++) {
                        String userId = testUids[i];
                        String userName = testTags[i];
                        int avatarNumber = testNumbers[i];
                        FakeLetterRunnable fakeMessageRunnable = new FakeLetterRunnable(this, userId, userName, avatarNumber);
                        TaskRunner.execute(fakeMessageRunnable, "receiveMessageInfinite", 10);
                    }
                } else {
                    LetterDisturbUtil.isDisturbDebug = false;
                }
                if (receiveButton != null) {
                    // The label shows start when idle and stop while the flag is set.
                    String buttonText = !LetterDisturbUtil.isDisturbDebug ? "start" : "stop";
                    receiveButton.setText(buttonText);
                }
                break;
            case R.id.send_country_code_tv:
                // Input is upper-cased, so typing ca matches the Canada entry stored as CA.
                String country = countryCodeEdit.getText().toString().toUpperCase();
                ArrayList<String> countryAreas = new ArrayList<>();
                // Codes are collected from the current list, so the contains check follows
                // whatever entries the adapter holds.
                for (int i = 0; i < countries.size(); i++) {
                    countryAreas.add(countries.get(i).code);
                }
                if ("".equals(country)) {
                    ToastUtils.showTextToast(this, "You did not enter anything!", Toast.LENGTH_SHORT);
                } else {
                    // A code outside the list, such as ZZ, leaves the spinner where it is, but the
                    // code is still saved below.
                    if (countryAreas.contains(country)) {
                        int selection = countryAdapter.findCountryIndex(country);
                        countrySpinner.setSelection(selection);
                    }
                    // The code is stored both on this activity and through
                    // AppUtils.setCountryCode.
                    countryCode = country;
                    AppUtils.setCountryCode(countryCode);
                    ToastUtils.showTextToast(this, "you have set the country code to " + country, Toast.LENGTH_SHORT);
                }
                break;

            // Handle sending follow message button click
            case R.id.send_follow:
                String num = CommonHelper.trimmedText(followNumEdit);
                int numCount = 0; // Default to 0
                try {
                    // Empty or non-numeric text throws and leaves 0, which sendTestMessages treats
                    // as nothing to send.
                    numCount = Integer.parseInt(num);
                } catch (Exception e) {
                    // Failed to parse number, use default value 0
                }
                // optionsId 1 is used for both the follow and unfollow batches; send_unknown uses
                // 2.
                sendTestMessages(numCount, true, 1); // Send follow messages
                break;

            // Handle sending unfollow message button click
            case R.id.send_unfollow:
                String uNum = CommonHelper.trimmedText(unfollowNumEdit);
                int unCount = 0; // Default to 0
                try {
                    unCount = Integer.parseInt(uNum);
                } catch (Exception e) {
                    // Failed to parse number, use default value 0
                }
                sendTestMessages(unCount, false, 1); // Send unfollow messages
                break;

            // Handle sending unknown message button click
            case R.id.send_unknown:
                // Always one message from the followed range, id 100001 with tag follow_0, with
                // optionsId 2.
                sendTestMessages(1, true, 2); // Send unknown message
                break;

            // Handle sending unfollowed user message button click
            case R.id.send_unfollow_follow:
                // This count field is looked up on each click instead of being kept in a field
                // like the other count inputs.
                String uFNum = CommonHelper.trimmedText((EditText) findViewById(R.id.unfollowUserfollowNum));
                int ufCount = 0;
                try {
                    ufCount = Integer.parseInt(uFNum);
                } catch (Exception e) {
                    // Failed to parse number, use default value 0
                }
                // Unparsable input becomes 0 and stops here before any message is built.
                if (ufCount <= 0) {
                    break; // Exit if no messages to send
                }
                // Use the test arrays
                for (int i = 0; i < ufCount; i++) {
                    // Ids start at 400001, apart from the 100001 and 200001 ranges used by
                    // sendTestMessages; for example, i = 2 gives 400003.
                    String userId = "" + (400001 + i);
                    String userName = CommonHelper.concatIntSuffix("unfollow_", i);
                    // Same i % 8 cycling as sendTestMessages, so avatar numbers stay within 11 to
                    // 18.
                    int avatarNumber = testNumbers[i % 8];
                    String content = CommonHelper.concatIntSuffix("我是陌生人", i);

                    // Create user message content
                    LetterTxtMsgContent txtMsgContent = new LetterTxtMsgContent(
                            userId,
                            UserAccountManager.instance.getUserId(),
                            String.valueOf(System.currentTimeMillis()),
                            1,
                            content,
                            "",
                            userName,
                            avatarNumber,
                            String.valueOf(MsgTables.TYPE_USER_MSG),
                            "",
                            3,
                            50009,
                            "",
                            1,
                            1
                    );

                    io.rong.imlib.model.Message sendMessage = new io.rong.imlib.model.Message();
                    sendMessage.setSentTime(System.currentTimeMillis());
                    sendMessage.setReceivedTime(System.currentTimeMillis());
                    // Unlike sendTestMessages, this path sets relation to 2 before binding and
                    // fixes the type to 50009 and the last two arguments to 1.
                    txtMsgContent.letterMsg.relation = 2;
                    txtMsgContent.letterMsg.onReceive(sendMessage);

                    // Notify UI to update counters
                    handler.sendEmptyMessage(71);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Spinner adapter over the shared countries list: the closed spinner shows a code-only row,
     * and the drop-down shows name, code, check mark and divider.
     */
    public static class CountryAdapter extends ArrayAdapter<Country> {
        public List<Country> countries;
        public Context context;

        public CountryAdapter(Context context) {
            // The resource and text-view ids are 0 because both view methods are overridden and
            // inflate their own layouts; the count and items come from countries, not from
            // ArrayAdapter's own storage.
            super(context, 0, 0);
            this.context = context;
        }

        /**
         * Returns the index of the entry whose code equals countryCode and makes it the only
         * selected entry; with duplicate codes every match is marked and the last index wins.
         */
        public int findCountryIndex(String countryCode) {
            int res = -1;
            // While countries is null nothing is marked and the fallback index is returned.
            if (countries != null) {
                int count = countries.size();
                for (int i = 0; i < count; i++) {
                    Country area = countries.get(i);
                    if (TextUtils.equals(countryCode, area.code)) {
                        res = i;
                        if (!area.selected) {
                            area.selected = true;
                        }
                    } else {
                        area.selected = false;
                    }
                }
                // Redraws the rows so the drop-down check marks follow the new selection.
                notifyDataSetChanged();
            }
            // No match, including a null code, returns 5; for example, findCountryIndex("ZZ")
            // gives 5.
            if (res < 0) {
                res = 5;
            }
            return res;
        }

        @Override
        public int getCount() {
            // Throws if called before countries is assigned; onCreate assigns it before
            // setAdapter.
            return countries.size();
        }

        @Override
        public Country getItem(int position) {
            return countries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Country does not override hashCode, so the id is the object's identity hash and
            // stays fixed while the same objects are kept.
            return countries.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Country area = countries.get(position);
            LayoutInflater inflaters = LayoutInflater.from(context);
            // Inflates a new row on each call without reusing convertView; the root of this layout
            // must be a TextView for the cast below.
            View itemView = inflaters.inflate(R.layout.cash_area_list_text, null);
            if (area != null) {
                TextView text = ((TextView) itemView);
                text.setText(context.getString(R.string.add_area, area.code));

            }
            return itemView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            final Country area = countries.get(position);
            // Drop-down rows are reused: a new view stores a ViewHolder as its tag and recycled
            // views read it back, so findViewById runs once per row view.
            if (convertView == null) {
                LayoutInflater inflaters = LayoutInflater.from(context);
                convertView = inflaters.inflate(R.layout.cash_area_list, null);
                holder = new ViewHolder();
                holder.checkMark = convertView.findViewById(R.id.area_choose);
                holder.nameText = (TextView) convertView.findViewById(R.id.area_name);
                holder.areaText = (TextView) convertView.findViewById(R.id.area_area);
                holder.divider = convertView.findViewById(R.id.divider);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (area != null) {
                holder.nameText.setText(area.name);
                holder.areaText.setText(context.getString(R.string.add_area, area.code));
                // INVISIBLE rather than GONE keeps the check mark's space, so names stay aligned
                // across rows.
                if (area.selected) {
                    holder.checkMark.setVisibility(View.VISIBLE);
                } else {
                    holder.checkMark.setVisibility(View.INVISIBLE);
                }
                // The last row drops its divider, and the else branch resets it to VISIBLE on
                // recycled views.
                if (position == getCount() - 1) {
                    holder.divider.setVisibility(View.INVISIBLE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }

        public static class ViewHolder {
            public View checkMark;
            public TextView nameText;
            public TextView areaText;
            public View divider;
        }
    }

    /**
     * Plain list entry; selected is set by CountryAdapter.findCountryIndex and read by the
     * drop-down to show the check mark.
     */
    public static class Country {
        public String name;
        public String code;
        public boolean selected;

        public Country(String name, String code, boolean selected) {
            this.name = name;
            this.code = code;
            this.selected = selected;
        }
    }
}
