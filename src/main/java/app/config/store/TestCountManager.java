/*
 * Keeps one lazily created PreferenceStore named "Test_Count_Manager", bound to the
 * BloodEyeApplication instance, which callers reach through the public counter field.
 */
package app.config.store;

import android.content.Context;

import com.app.BloodEyeApplication;

import app.core.base.prefs.PreferenceStore;

public class TestCountManager {

    public static TestCountManager instance;

    public static synchronized TestCountManager getInstance() {
        if (instance == null) {
            instance = new TestCountManager();
        }
        return instance;
    }

    public Context context;

    public PreferenceStore counter ;

    public TestCountManager() {
        // BloodEyeApplication.instance must be set before the first getInstance call.
        context= BloodEyeApplication.instance;
        counter=PreferenceStore.getInstance(context, "Test_Count_Manager");


    }

}
