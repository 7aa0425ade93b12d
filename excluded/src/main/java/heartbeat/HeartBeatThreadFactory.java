/*
 * A shared ThreadFactory that wraps each Runnable in a new, unstarted Thread, giving every thread
 * it makes the same name, "heartbeat-information-executor".
 */
package heartbeat;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;

import java.util.concurrent.ThreadFactory;

public final class HeartBeatThreadFactory implements ThreadFactory {
    public static final HeartBeatThreadFactory INSTANCE = new HeartBeatThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        int i = DefaultHeartBeatInfo.a;
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
