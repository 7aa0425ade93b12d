/*
 * Shows the about screen: a title bar, version text, a list of policy and guideline entries, and
 * the runtime's max memory. onCreate wires most entries to onClick, which either opens
 * AboutWebViewActivity with a page code for that entry or, for the official site, sends a browser
 * view intent. Two hidden gestures share state with the activity through its public fields. Quick
 * taps on debug_switch toggle the test switch entry and store that choice, and quick taps on the
 * blank right title toggle the short video preference.
 */
package com.app.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.BloodEyeApplication;
import com.app.live.activity.AboutWebViewActivity;
import com.app.live.activity.BaseActivity;
import com.nujoom.live.R;

import app.core.CountryHelper;
import app.feedback.ping.DeviceUtils;
import app.feedback.ping.NetDiagUtils;
import app.feedback.ping.ServerUrls;
import app.crash.PrefsHelper;
import app.net.request.UserAccountManager;
import app.common.helper.CommonHelper;
import app.toast.ToastUtils;

/**
 * About screen. Besides the menu links, it has two hidden tap gestures: debug_switch toggles the
 * test switch entry (DebugSwitchTapListener) and title_right toggles short video (ShortVideoTapListener).
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Time in milliseconds of the previous debug_switch tap; because it starts at 0, the first tap
     * always counts as a slow one.
     */
    public long             lastDebugTapTime;
    /**
     * Same role as lastDebugTapTime, for taps on the right title.
     */
    public long             lastShortVideoTapTime;
    public View             testSwitchView;
    public PrefsHelper      preferences;
    public ImageView        logoView;
    /**
     * Quick debug_switch taps counted so far; a slow tap or a completed toggle resets it to 0.
     */
    public int              debugTapCount    = 0;
    /**
     * Quick right-title taps counted so far, reset the same way as debugTapCount.
     */
    public int              shortVideoTapCount = 0;

    @Override
    public void onClick(View view) {
        // Each menu entry passes its own page code to AboutWebViewActivity, with the application
        // instance as context; unmatched ids do nothing.
        switch (view.getId()) {
            case R.id.terms:
                AboutWebViewActivity.launch(BloodEyeApplication.instance, 1);
                break;
            case R.id.eula:
                AboutWebViewActivity.launch(BloodEyeApplication.instance, 2);
                break;
            case R.id.privacy:
                AboutWebViewActivity.launch(BloodEyeApplication.instance, 3);
                break;
            case R.id.violation_policy:
                AboutWebViewActivity.launch(BloodEyeApplication.instance, 6);
                break;
            case R.id.contest_rules:
                AboutWebViewActivity.launch(BloodEyeApplication.instance, 5);
                break;
            case R.id.official_web: {
                // The official site opens outside this screen as an ACTION_VIEW of the base server
                // url plus "/?f=aboutus", and FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                String url = ServerUrls.getBaseUrl() + "/?f=aboutus";
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            break;
            case R.id.community_policy: {
                AboutWebViewActivity.launch(BloodEyeApplication.instance, 4);
            }
            break;
            case R.id.item_guide_line: {
                AboutWebViewActivity.launch(BloodEyeApplication.instance, 7);
            }
            break;
            case R.id.item_parents_guide: {
                AboutWebViewActivity.launch(BloodEyeApplication.instance, 9);
            }
            break;
            case R.id.item_advocate: {
                AboutWebViewActivity.launch(BloodEyeApplication.instance, 8);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        // Title.
        findViewById(com.facebook.R.id.title);
        // Title left button.
        findViewById(R.id.left_area).setOnClickListener(new TitleBackClickListener(this));
        TextView titleLeft = (TextView) findViewById(R.id.title_left);
        titleLeft.setText(R.string.about_us_new);
        titleLeft.setVisibility(View.GONE);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(R.string.about_us_new);
        titleText.setVisibility(View.VISIBLE);
        TextView titleRight = (TextView) findViewById(R.id.title_right);
        titleRight.setVisibility(View.VISIBLE);
        // Blank text keeps the right title visible and tappable without showing anything, so it
        // works as a hidden target for the short video gesture.
        titleRight.setText("        ");
        titleRight.setOnClickListener(new ShortVideoTapListener(this));

        TextView version = (TextView) findViewById(R.id.id_version);
        version.setText("1.5.35(15351880)");

        testSwitchView = findViewById(R.id.test_switch);
        preferences = PrefsHelper.getInstance(this);
        // The test switch entry is shown only when the stored "test_switch_show" flag is true;
        // otherwise it keeps the layout's visibility. Its listener is set either way, so it works
        // as soon as the debug gesture reveals it.
        if (preferences != null && preferences.getBoolean("test_switch_show", false)) {
            if (testSwitchView.getVisibility() != View.VISIBLE) {
                testSwitchView.setVisibility(View.VISIBLE);
            }
        }
        testSwitchView.setOnClickListener(new TestSwitchClickListener(this));

        // Menus.
        findViewById(R.id.terms).setOnClickListener(this);
        findViewById(R.id.eula).setOnClickListener(this);
        findViewById(R.id.privacy).setOnClickListener(this);
        findViewById(R.id.official_web).setOnClickListener(this);
        findViewById(R.id.contest_rules).setOnClickListener(this);
        String myCountry = UserAccountManager.instance.getCurrentAccount().country;
        String location = CountryHelper.getCountryCode();
        // The violation policy entry is made visible and clickable only when the account country
        // is "US" (any case) and DeviceUtils.isMainProduct() is true; an empty country skips it.
        if ((!TextUtils.isEmpty(myCountry) && myCountry.equalsIgnoreCase("US")) && DeviceUtils.isMainProduct()) {
            View mViolationPolicy = findViewById(R.id.violation_policy);
            mViolationPolicy.setVisibility(View.VISIBLE);
            mViolationPolicy.setOnClickListener(this);
        }

        logoView = (ImageView) findViewById(R.id.logo);
        logoView.setOnClickListener(new LogoClickListener(this));

        View mCommunityPolicy = findViewById(R.id.community_policy);
        mCommunityPolicy.setVisibility(View.VISIBLE);
        mCommunityPolicy.setOnClickListener(this);

        View guideLineView = findViewById(R.id.item_guide_line);
        guideLineView.setOnClickListener(this);

        View advocateView = findViewById(R.id.item_advocate);
        advocateView.setOnClickListener(this);

        View parentsGuideView = findViewById(R.id.item_parents_guide);
        parentsGuideView.setOnClickListener(this);

        View debugSwitch = findViewById(R.id.debug_switch);
        debugSwitch.setOnClickListener(new DebugSwitchTapListener(this));

        TextView maxMemView = (TextView) findViewById(R.id.tv_max_mem);
        // Max memory is divided by 1024 * 1024 and shown as megabytes, so a value of 268435456
        // reads "max mem : 256MB".
        maxMemView.setText(CommonHelper.builderOfString("max mem : ").append(NetDiagUtils.getMaxMemory() / (1024 * 1024)).append("MB").toString());
    }

    public static class TestSwitchClickListener implements View.OnClickListener {
        public final AboutActivity activity;

        public TestSwitchClickListener(AboutActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Opens TestSwitchAct with an intent that BaseActivity.createIntent builds from the
            // held activity.
            Context context = this.activity;
            if (context != null) {
                context.startActivity(BaseActivity.createIntent(context, TestSwitchAct.class));
            }
        }
    }

    public static class LogoClickListener implements View.OnClickListener {
        public final AboutActivity activity;

        public LogoClickListener(AboutActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
        }
    }

    public static class DebugSwitchTapListener implements View.OnClickListener {
        public final AboutActivity activity;

        public DebugSwitchTapListener(AboutActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            long currTime = System.currentTimeMillis();
            // ten quick taps toggle the test switch entry
            if (currTime - activity.lastDebugTapTime < 200) {
                // A tap counts only if it comes within 200 ms of the previous one, and a slower
                // tap resets the count, so the first tap of a burst only starts the clock. Traced:
                // tap 1 sets 0, taps 2 to 11 raise it to 10, and tap 11 toggles the entry and
                // resets the count.
                activity.debugTapCount++;
                if (activity.debugTapCount == 10) {
                    View testSwitchView = activity.testSwitchView;
                    // Switches the entry between VISIBLE and GONE, then writes the new state under
                    // "test_switch_show" so the next onCreate restores it.
                    testSwitchView.setVisibility(testSwitchView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    activity.debugTapCount = 0;
                    PrefsHelper preferences = activity.preferences;
                    if (preferences != null) {
                        boolean show = activity.testSwitchView.getVisibility() == View.VISIBLE;
                        CommonHelper.putBoolAndPref(preferences.prefs, "test_switch_show", show, show, preferences, "test_switch_show");
                    }
                }
            } else {
                activity.debugTapCount = 0;
            }
            // The time is stored on every tap, quick or slow, so each gap is measured from the tap
            // just before it.
            activity.lastDebugTapTime = System.currentTimeMillis();
        }
    }

    /**
     * The title's left button: closes the about page.
     */
    public static class TitleBackClickListener implements View.OnClickListener {
        public final AboutActivity activity;

        public TitleBackClickListener(AboutActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    public static class ShortVideoTapListener implements View.OnClickListener {
        public final AboutActivity activity;

        public ShortVideoTapListener(AboutActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            long currTime = System.currentTimeMillis();
            // two quick taps toggle short video
            if (currTime - activity.lastShortVideoTapTime < 300) {
                // Here the window is 300 ms: tap 1 resets the count to 0, tap 2 makes it 1, and
                // tap 3 makes it 2, which flips the flag and resets the count.
                activity.shortVideoTapCount++;
                if (activity.shortVideoTapCount == 2) {
                    // The toast names the state being switched to (a stored true reports closed,
                    // false reports open), and then the inverted value is written under
                    // "shortvideo_open".
                    boolean shortVideoShow =  PrefsHelper.getInstance(BloodEyeApplication.instance).getBoolean("shortvideo_open", false);
                    if (shortVideoShow) {
                        ToastUtils.showTextToast(activity, "Short Video is closed", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.showTextToast(activity, "Short Video is open", Toast.LENGTH_SHORT);
                    }
                    PrefsHelper preferences = PrefsHelper.getInstance(BloodEyeApplication.instance);
                    boolean open = !shortVideoShow;
                    CommonHelper.putBoolAndPref(preferences.prefs, "shortvideo_open", open, open, preferences, "shortvideo_open");
                    activity.shortVideoTapCount = 0;
                }
            } else {
                activity.shortVideoTapCount = 0;
            }
            activity.lastShortVideoTapTime = System.currentTimeMillis();
        }
    }
}
