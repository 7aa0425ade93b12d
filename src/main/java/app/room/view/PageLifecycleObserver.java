/*
 * Holds a static method, taking an IPageLifecycle, annotated for the androidx ON_DESTROY lifecycle
 * event.
 */
package app.room.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.torrovex.video.chat.presenter.IPageLifecycle;

public final class PageLifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public static void onPageDestroy(IPageLifecycle mPageLifecycle) {
    }
}
