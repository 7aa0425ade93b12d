package com.app.user;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
