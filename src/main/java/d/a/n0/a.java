package d.a.n0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.rtcsdk.LVRTCLive;
import com.ralviria.recordlib.service.model.processor.CommonIMLive;

import java.util.Map;

import app.chance.DialogWindowBridge;
import app.chance.ModuleBridge;
import app.chance.WindowOwner;
import app.net.request.SessionManager;

/**
 * The build's module. ModuleBridge loads this class by name and keeps one instance: it makes the
 * room's RTC client and answers the module's token and file-provider authority.
 */
public class a implements ModuleBridge.ModuleApi {

    /** The FileProvider the manifest declares for shared files. */
    private static final String FILE_PROVIDER_SUFFIX = ".provider";

    private Context context;

    @Override
    public void onContextReady(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onContextResume(Context context) {
    }

    @Override
    public void onContextPause(Context context) {
    }

    @Override
    public void onContextDestroy(Context context) {
    }

    @Override
    public void onEvent(String eventName, Map<String, Object> values, Bundle extrasBundle) {
    }

    /**
     * Callers pass the user id first and the room id second; LVRTCLive takes the room id first.
     */
    @Override
    public CommonIMLive createIMLive(Context context, String userId, String roomId, int roomType, boolean isHost,
                                     int supportLine, boolean isThird, boolean isAudioOnly, int ispvt) {
        return new LVRTCLive(context, roomId, userId, roomType, isHost, supportLine, isThird, isAudioOnly, ispvt);
    }

    @Override
    public void registerActivityCallback(Activity ac, WindowOwner callback) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setResultCallback(Activity activity, DialogWindowBridge bridge) {
    }

    @Override
    public String getModuleVersion() {
        return "";
    }

    /** The signed-in session's token, as the requests send it. */
    @Override
    public String getToken() {
        return SessionManager.instance.getToken();
    }

    @Override
    public String getFileProviderAuthority() {
        Context ctx = context != null ? context : app.context.AppContext.getContext();
        return ctx.getPackageName() + FILE_PROVIDER_SUFFIX;
    }
}
