/*
 * Runnable that, when run, switches the audio manager for the engine's application context to the
 * captured mode. The change is deferred to the thread that executes it.
 */
package rtc.dispatch;

import com.lanvitor.rtc.LVRTCEngine;
import com.lanvitor.rtc.internal.utils.LVAudioManager;

public final class AudioModeSetter implements Runnable {
    public final LVRTCEngine.LVEventListenerImpl listener;
    public final int mode;

    @Override
    public final void run() {
        LVAudioManager.getInstance(listener.this$0.mAppContext).changeAudioMode(mode);
    }

    public AudioModeSetter(LVRTCEngine.LVEventListenerImpl listener, int mode) {
        super();
        this.listener = listener;
        this.mode = mode;
    }
}
