/*
 * View contract the recent presenter drives; showData receives null when a load fails or no pages
 * remain.
 */
package app.audio.followed.recent.ui;

import presenter.PresenterView;

import java.util.List;

public interface RecentView extends PresenterView {
    void showData(boolean refresh, List<Object> data);

    void setPageInfo(int recentNum, int followNum);
}
