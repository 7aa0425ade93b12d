/*
 * Posted by HomeTabCallback on account changes. Codes 13 and 1 only refresh the room card. Code 8
 * also marks the page reshown and visible, schedules autoScrollRunnable after 15 seconds, and
 * triggers a refresh if init-once work is not done. Other codes do nothing.
 */
package app.audio.home.listener;

import com.app.audio.home.HomePageFra;

import java.util.Objects;

public final class HomeMessageTask implements Runnable {
    public final HomePageFra homePage;
    public final int code;

    @Override
    public final void run() {
        HomePageFra page = this.homePage;
        int code = this.code;
        Objects.requireNonNull(page);
        if (code != 13 && code != 1) {
            if (code == 8) {
                page.updateRoomCard();
                page.reshown = true;
                page.hidden = false;
                page.handler.postDelayed(page.autoScrollRunnable, 15000L);
                if (!page.mInitOnceDone) {
                    // The refresh listener is called directly, as if the user had pulled to
                    // refresh.
                    page.refreshListener.onRefresh();
                }
            }
        } else {
            page.updateRoomCard();
        }

    }

    public HomeMessageTask(HomePageFra homePage, int code) {
        this.homePage = homePage;
        this.code = code;
    }
}
