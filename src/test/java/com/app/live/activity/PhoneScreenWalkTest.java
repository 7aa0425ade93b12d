package com.app.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.app.user.login.view.activity.ForgetEmailPwdAct;
import com.app.user.login.view.activity.LoginMainAct;
import com.app.user.view.navigation.bottom.HomeBottomNavigationView;
import com.nujoom.live.R;

import app.crash.PrefsHelper;
import app.net.request.UserAccountManager;
import server.StandInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A new user's first touches on a phone of 360 by 740 dp, from the app's start, each on a control that shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenWalkTest {

    @Test
    public void eachTouchFromTheStartLandsOnAControlThatShows() {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).setIntAndSync("privacy_authorized", 0);
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).clearLogin();
        UserAccountManager.instance.saveAccount(UserAccountManager.instance.guestAccount.clone());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowLooper.idleMainLooper();

        Dialog consent = ShadowDialog.getLatestDialog();
        shows(consent.findViewById(R.id.disagree_tv));
        touch(consent.findViewById(R.id.agree_tv));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        VideoListActivity home = StandInApp.next(splash, VideoListActivity.class);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        HomeBottomNavigationView tabs = home.findViewById(R.id.bottom_navigation_layout);
        shows(home.findViewById(R.id.home_sliding_tabs));
        touch(tabs.messageIcon);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(tabs.messageIcon.isSelected());
        shows(home.findViewById(R.id.message_container));
        touch(tabs.homeIcon);
        ShadowLooper.idleMainLooper();
        assertTrue(tabs.homeIcon.isSelected());

        // a guest's "me" tab asks to sign in first
        touch(tabs.meIcon);
        ShadowLooper.idleMainLooper();
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginMainAct.class.getName(), signIn.getComponent().getClassName());
        LoginMainAct login = Robolectric.buildActivity(LoginMainAct.class, signIn).setup().get();
        ShadowLooper.idleMainLooper();
        shows(login.findViewById(R.id.next_btn));
        shadowOf(login).clearNextStartedActivities();
        touch(login.findViewById(R.id.txt_forget_password));
        ShadowLooper.idleMainLooper();
        Dialog forgot = ShadowDialog.getLatestDialog();
        shows(forgot.findViewById(R.id.phone_layout));
        touch(forgot.findViewById(R.id.email_layout));
        ShadowLooper.idleMainLooper();
        assertEquals(ForgetEmailPwdAct.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The view is laid out with a size, inside the phone's screen. */
    private static void shows(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int width = view.getResources().getDisplayMetrics().widthPixels;
        int height = view.getResources().getDisplayMetrics().heightPixels;
        String where = view.getResources().getResourceEntryName(view.getId()) + " at " + at[0] + "," + at[1]
                + " " + view.getWidth() + "x" + view.getHeight();
        assertTrue(where + " is not shown", view.isShown());
        assertTrue(where + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(where + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= width && at[1] + view.getHeight() <= height);
    }

    /** A finger's tap at the middle of the view, through its window: it must reach the view itself. */
    private static void touch(View view) {
        shows(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        boolean[] reached = new boolean[1];
        View root = view.getRootView();
        View.OnTouchListener listener = (v, event) -> {
            reached[0] = true;
            return false;
        };
        view.setOnTouchListener(listener);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        view.setOnTouchListener(null);
        assertTrue(view.getResources().getResourceEntryName(view.getId()) + " is covered: the touch at its middle missed it", reached[0]);
    }
}
