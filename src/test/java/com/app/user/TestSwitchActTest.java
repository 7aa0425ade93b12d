package com.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job K7: debug switches. */
@RunWith(RobolectricTestRunner.class)
public class TestSwitchActTest {

    @Test
    public void showsTheApkInfo() {
        TestSwitchAct act = Robolectric.buildActivity(TestSwitchAct.class).setup().get();

        String info = act.apkInfoText.getText().toString();
        assertTrue(info, info.startsWith("installer : "));
        assertTrue(info, info.contains("\narch_bit : "));
        assertTrue(info, info.contains("\ncpu_family : "));
    }

    /** The server environment is read once at the app's start: the switch is kept and asks for a restart. */
    @Test
    public void serverEnvironmentSwitchIsKeptAndAsksForARestart() {
        TestSwitchAct act = Robolectric.buildActivity(TestSwitchAct.class).setup().get();
        assertTrue(act.networkEnvSwitch.isChecked());
        act.networkEnvSwitch.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("kill app!", ShadowToast.getTextOfLatestToast());

        TestSwitchAct again = Robolectric.buildActivity(TestSwitchAct.class).setup().get();
        assertFalse(again.networkEnvSwitch.isChecked());
    }
}
