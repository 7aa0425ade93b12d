/*
 * A Runnable that delivers one success flag and result list to every registered listener still
 * alive in the manager's callbacks. It then clears the callbacks, so each registration is notified
 * at most once.
 */
package app.audio.preload;

import com.app.audio.ResourcePreloadManager;

import java.util.ArrayList;

public class ResourceNotifier implements Runnable {
    public final ResourcePreloadManager manager;
    public final ArrayList results;
    public final boolean success;

    public ResourceNotifier(ResourcePreloadManager manager, boolean success, ArrayList results) {
        this.manager = manager;
        this.success = success;
        this.results = results;
    }

    @Override
    public void run() {
        for (ResourceCallbackHolder holder : manager.callbacks) {
            if (holder != null) {
                // Holders with a missing or collected listener are skipped, but the clear below
                // still removes them.
                if ((holder.listenerRef != null ? holder.listenerRef.get() : null) != null) {
                    (holder.listenerRef != null ? holder.listenerRef.get() : null).accept(success, results);
                }
            }
        }

        manager.callbacks.clear();
    }
}
