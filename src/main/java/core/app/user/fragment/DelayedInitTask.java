package core.app.user.fragment;

import com.app.user.fra.BaseFra;

/**
 * The init a BaseFra defers until some seconds after attach: runs its page's InitPresenter once.
 * A fragment without one has nothing deferred.
 */
public class DelayedInitTask implements Runnable {

    public final BaseFra fragment;

    public DelayedInitTask(BaseFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.pageStatus != null) {
            fragment.pageStatus.initOnce();
        }
    }
}
