/*
 * A Callable that, when run, passes the tag given at construction to method b of the stored
 * DefaultHeartBeatInfo.
 */
package heartbeat;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;

import java.util.concurrent.Callable;

public final class StorageWriteTask implements Callable {
    public final DefaultHeartBeatInfo heartBeatInfo;
    public final String tag;

    public StorageWriteTask(DefaultHeartBeatInfo defaultHeartBeatInfo, String str) {
        this.heartBeatInfo = defaultHeartBeatInfo;
        this.tag = str;
    }

    @Override
    public final Object call() {
        this.heartBeatInfo.b(this.tag);
        // The result is always null; the call is made only for its effect on heartBeatInfo.
        return null;
    }
}
