/*
 * Runnable that hands network probe results to the engine's probe network callback on whichever
 * thread runs it, rather than the thread that built it.
 */
package rtc.dispatch;

import com.lanvitor.rtc.LVRTCEngine;
import com.lanvitor.rtc.callback.LVRTCProbeNetworkCallback;
import com.lanvitor.rtc.entity.LVNetworkProbeContent;

public final class ProbeContentNotifier implements Runnable {
    public final LVRTCEngine.LVEventListenerImpl listener;
    public final LVNetworkProbeContent probeContent;

    @Override
    public final void run() {
        // The callback is read at run time into a local. If no probe callback is registered by
        // then, the content is dropped without error.
        LVRTCProbeNetworkCallback callback = listener.this$0.mProbeNetworkCallback;
        if (callback != null) {
            callback.onNetworkProbeContent(probeContent);
        }
    }

    public ProbeContentNotifier(LVRTCEngine.LVEventListenerImpl listener, LVNetworkProbeContent probeContent) {
        super();
        this.listener = listener;
        this.probeContent = probeContent;
    }
}
