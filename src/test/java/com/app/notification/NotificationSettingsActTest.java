package com.app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.app.live.activity.SettingAct;
import com.app.livesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.crash.PrefsHelper;
import server.Accounts;
import server.StandInApp;
import server.SystemRoutes;

/** Notification settings: the account's switch, the quiet period and the platform's settings. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsActTest {

    @Test
    public void switchOffIsStoredOnTheStandInAndReadBack() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        SystemRoutes system = StandInApp.server().area(SystemRoutes.class);
        // the settings screen's notifications row opens it
        SettingAct settings = Robolectric.buildActivity(SettingAct.class).setup().get();
        settings.findViewById(R.id.item_notications).performClick();
        NotificationManagerAct activity = Robolectric.buildActivity(NotificationManagerAct.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        StandInApp.waitFor(() -> StandInApp.server().wasRequested("/converse/getHostidOffOnlist"));
        assertTrue(activity.switchView.isSelected());

        activity.switchView.performClick();

        assertFalse(activity.switchView.isSelected());
        assertEquals(View.GONE, activity.tipView.getVisibility());
        assertFalse(PrefsHelper.getInstance(activity).getBoolean("notifi_manager_sp_notifi_is_opened", true));
        StandInApp.waitFor(() -> system.messageSwitches(me.uid).optInt("useroff") == 1);

        // another screen reads the stored switch back, whatever this device remembered
        PrefsHelper.getInstance(activity).putBoolean("notifi_manager_sp_notifi_is_opened", true);
        NotificationManagerAct again = Robolectric.buildActivity(NotificationManagerAct.class).setup().get();
        StandInApp.waitFor(() -> !again.switchView.isSelected());
    }

    @Test
    public void quietPeriodChosenInTheDialogIsSavedAndShown() {
        NotificationTimeBlockAct activity = Robolectric.buildActivity(NotificationTimeBlockAct.class).setup().get();
        TextView range = activity.findViewById(R.id.notification_block_range);
        assertEquals(View.GONE, range.getVisibility());
        ((CompoundButton) activity.findViewById(R.id.notification_block_switch)).setChecked(true);
        ShadowLooper.idleMainLooper();

        range.performClick();
        activity.startHourSpinner.setSelection(22);
        activity.endHourSpinner.setSelection(7);
        activity.endMinuteSpinner.setSelection(30);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("22:00-07:30", range.getText().toString());
        PrefsHelper sp = PrefsHelper.getInstance(activity);
        assertEquals(22, sp.getInt("notifi_start_hour", 0));
        assertEquals(30, sp.getInt("notifi_end_min", 0));
    }

    @Test
    public void platformSettingOpensTheSystemNotificationPage() {
        PlatformNotificationSettingAct activity = Robolectric.buildActivity(PlatformNotificationSettingAct.class).setup().get();
        activity.findViewById(R.id.platform_notification_open).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
        assertEquals(activity.getPackageName(), next.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
