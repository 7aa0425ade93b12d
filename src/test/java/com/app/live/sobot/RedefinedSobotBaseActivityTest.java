package com.app.live.sobot;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job K5: customer-service screen base (Sobot stand-in). */
@RunWith(RobolectricTestRunner.class)
public class RedefinedSobotBaseActivityTest {

    @Test
    public void serviceScreenOpensAndBackCloses() {
        RedefinedSobotBaseActivity service = Robolectric.buildActivity(RedefinedSobotBaseActivity.class).setup().get();
        service.onBackPressed();
        assertTrue(service.isFinishing());
    }
}
