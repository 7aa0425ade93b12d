package com.app.cms_cloud_config.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.app.live.utils.cloudconfig.CloudParamsConfig;

import app.pelreto.pull.CmsPullManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job M1: cloud config (delayed check task, data-change broadcast). */
@RunWith(RobolectricTestRunner.class)
public class DataChangeReceiverTest {

    @Test
    public void delayedCheckMarksTheParamsForANetworkPull() {
        CmsPullManager manager = CmsPullManager.getInstance();
        assertNotNull(manager.params);
        // offline: the check marks the pull as due, and no request goes out
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        manager.params.delayTaskState = -1;
        new CheckTaskReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("ss_delay_task_action"));
        assertEquals(1, manager.params.delayTaskState);
    }

    @Test
    public void dataChangeReloadsTheSentParams() {
        CmsPullManager manager = CmsPullManager.getInstance();
        CloudParamsConfig sent = new CloudParamsConfig();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data_change_params", sent);
        Intent intent = new Intent("com.cms.loudconfig.DataChangeReceiver.datachange");
        intent.putExtra("data_change_params", bundle);
        new DataChangeReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        assertSame(sent, manager.params);
        assertEquals(-1, manager.params.dataChangedState);
        assertEquals(1, manager.params.delayTaskState);
    }
}
