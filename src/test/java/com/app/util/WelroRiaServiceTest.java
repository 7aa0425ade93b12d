package com.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Service;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Service: the background service starts without asking to be restarted and offers no binding. */
@RunWith(RobolectricTestRunner.class)
public class WelroRiaServiceTest {

    @Test
    public void startsNotStickyAndBindsNothing() {
        WelroRiaService service = Robolectric.buildService(WelroRiaService.class).create().get();
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(new Intent(), 0, 1));
        assertNull(service.onBind(new Intent()));
    }
}
