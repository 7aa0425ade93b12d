/*
 * A Runnable that asks the hot-home fragment's presenter to refresh. With RecommendPresenter, the
 * refresh is skipped while a load is already running.
 */
package d.a.s.recommend;

import com.app.audio.recommend.HomeHotFragment;

public final class HomeHotLoadTask implements Runnable {
    public final HomeHotFragment fragment;

    public HomeHotLoadTask(HomeHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.presenter.refresh();
    }
}
