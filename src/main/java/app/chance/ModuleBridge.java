/*
 * Loads a ModuleApi implementation by class name, through reflection, when ModuleBridge is first
 * initialized, and exposes it as the static moduleApi. The interface covers context lifecycle,
 * events, IM live creation, activity callbacks and results, and the module's version, token and
 * FileProvider authority. createCommonIMLive only forwards its arguments to the loaded instance.
 */
package app.chance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralviria.recordlib.service.model.processor.CommonIMLive;

import java.util.Map;

public class ModuleBridge {
    public interface ModuleApi {
        public void onContextReady(Context context);

        public void onContextResume(Context context);

        public void onContextPause(Context context);

        public void onContextDestroy(Context context);

        public void onEvent(java.lang.String eventName, Map<java.lang.String,Object> values, Bundle extrasBundle);

        public CommonIMLive createIMLive(Context context, String firstText, String secondText, int firstInt, boolean firstFlag, int secondInt, boolean secondFlag, boolean thirdFlag, int thirdInt);

        public void registerActivityCallback(Activity ac, WindowOwner callback);

        public void onActivityResult(int requestCode, int resultCode, Intent data);

        public void setResultCallback(Activity activity, DialogWindowBridge bridge);

        public String getModuleVersion();

        /** The module's access token for requests. */
        public String getToken();

        /** Authority of the module's FileProvider, for content uris of shared files. */
        public String getFileProviderAuthority();
    }

    public static ModuleApi moduleApi;

    static {
        try {
            // newInstance needs an accessible no-argument constructor. If loading fails the
            // exception is printed and moduleApi stays null, so createCommonIMLive would throw a
            // NullPointerException.
            moduleApi = (ModuleApi) Class.forName("d.a.n0.a").newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static CommonIMLive createCommonIMLive(Context context, String firstText, String secondText, int firstInt, boolean firstFlag, int secondInt, boolean secondFlag, boolean thirdFlag, int thirdInt) {
        return moduleApi.createIMLive(context, firstText, secondText, firstInt, firstFlag, secondInt, secondFlag, thirdFlag, thirdInt);
    }
}
