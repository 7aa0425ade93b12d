/*
 * Account listener for the home page. Each change code is forwarded through ThreadUtils.post as a
 * HomeMessageTask, which decides per code whether to refresh the room card or resume the page.
 */
package app.audio.home.listener;

import com.app.audio.home.HomePageFra;

import app.thread.ThreadUtils;
import app.net.request.UserAccountManager;

import java.util.Objects;

public final class HomeTabCallback implements UserAccountManager.AccountListener {
    public final HomePageFra homePage;

    @Override
    public final void onAccountChanged(int code) {
        HomePageFra fragment = this.homePage;
        // A null page throws here, before anything is posted.
        Objects.requireNonNull(fragment);
        ThreadUtils.post(new HomeMessageTask(fragment, code));
    }

    public HomeTabCallback(HomePageFra homePage) {
        this.homePage = homePage;
    }
}
