package app.data.common.thread;

import android.os.HandlerThread;

/**
 * A HandlerThread with the given name, run in the background.
 */
public class NamedHandlerThread extends HandlerThread {

    public NamedHandlerThread(String name) {
        super(name, android.os.Process.THREAD_PRIORITY_BACKGROUND);
    }
}
