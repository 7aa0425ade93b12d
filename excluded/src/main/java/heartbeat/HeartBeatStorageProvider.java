/*
 * A Provider that returns the HeartBeatInfoStorage for the Context given at construction, looking
 * it up through getInstance on each get call rather than once when built.
 */
package heartbeat;

import android.content.Context;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;
import com.google.firebase.heartbeatinfo.HeartBeatInfoStorage;
import com.google.firebase.inject.Provider;

public final class HeartBeatStorageProvider implements Provider {
    public final Context context;

    @Override
    public final Object get() {
        Context context = this.context;
        int i = DefaultHeartBeatInfo.a;
        return HeartBeatInfoStorage.getInstance(context);
    }

    public HeartBeatStorageProvider(Context context) {
        this.context = context;
    }
}
