package com.app.cms_cloud_config.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import app.pelreto.pull.CloudConfigPull;
import app.pelreto.pull.CmsPullManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job M1: cloud config (the delayed check task while offline; the data-change broadcast is CmsStartupTaskTest's). */
@RunWith(RobolectricTestRunner.class)
public class DataChangeReceiverTest {

    @Test
    public void delayedCheckMarksTheParamsForANetworkPull() throws Exception {
        CmsPullManager manager = CmsPullManager.getInstance();
        assertNotNull(manager.params);
        // offline: the check marks the pull as due, and no request goes out
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        manager.params.delayTaskState = -1;
        // the three-hourly alarm that the start-up scheduled goes off
        CloudConfigPull.checkAlarm().send();
        ShadowLooper.idleMainLooper();
        assertEquals(1, manager.params.delayTaskState);
    }
}
