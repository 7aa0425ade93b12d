package com.app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.app.live.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job J2: opening the app from a push notification (before the usage agreement is accepted). */
@RunWith(RobolectricTestRunner.class)
public class NotificationCommonActTest {

    private static Intent tap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationCommonAct.class);
        intent.putExtra("noti_key_type", 1);
        intent.putExtra("gcm_key_to_page", 0);
        intent.putExtra("gcm_key_push_id", "p1");
        return intent;
    }

    @Test
    public void firstTapAsksForTheAgreementAndATapWithoutTargetPageOpensTheSplash() {
        ActivityController<NotificationCommonAct> controller =
                Robolectric.buildActivity(NotificationCommonAct.class, tap()).setup();
        NotificationCommonAct act = controller.get();

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement != null && agreement.isShowing());
        assertEquals("UsageAgreeDialog", agreement.getClass().getSimpleName());
        assertNull(shadowOf(act).getNextStartedActivity());
        assertFalse(act.isFinishing());

        controller.newIntent(tap());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}
