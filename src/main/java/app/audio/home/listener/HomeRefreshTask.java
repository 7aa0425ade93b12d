/*
 * Checks for an invite dialog, skipping only when the page is hidden and an invite has already
 * been shown; a hidden page that never showed one still checks.
 */
package app.audio.home.listener;

import com.app.audio.home.HomePageFra;

public final class HomeRefreshTask implements Runnable {
    public final HomePageFra homePage;

    @Override
    public final void run() {
        HomePageFra page = this.homePage;
        if (!page.hidden || !page.hasBeenShown) {
            page.checkInviteDialog();
        }

    }

    public HomeRefreshTask(HomePageFra homePage) {
        this.homePage = homePage;
    }
}
