package com.app.apollo.ext.invoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.app.apollo.ext.bean.InvokeBean;
import com.app.apollo.watcher.AppWatcher;
import com.app.search.SearchAct;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job H8: task centre, a task's button carried out on the screen on top (the app's task system watches it). */
@RunWith(RobolectricTestRunner.class)
public class InvokeCommonTest {

    /**
     * The app's start installs the activity watcher once per process. Tests share one JVM, so an
     * earlier test's start may have installed it on that test's application: install it afresh
     * on this one, as a new process would.
     */
    @Before
    public void watchThisProcess() throws Exception {
        Field installed = AppWatcher.class.getDeclaredField("installed");
        installed.setAccessible(true);
        installed.setBoolean(null, false);
        AppWatcher.manualInstall(RuntimeEnvironment.getApplication());
    }

    @Test
    public void settingsTaskOpensTheAppDetailsAndHiddenMomentsTaskDoesNothing() {
        SearchAct top = Robolectric.buildActivity(SearchAct.class).setup().get();

        assertTrue(InvokeCommon.invoke(InvokeBean.parseJson("{\"invoke_type\":21}")));
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + top.getPackageName(), next.getDataString());

        // moments are off unless the config shows them: the post task is not handled
        assertFalse(InvokeCommon.invoke(InvokeBean.parseJson("{\"invoke_type\":15}")));
        assertNull(shadowOf(top).getNextStartedActivity());
    }
}
