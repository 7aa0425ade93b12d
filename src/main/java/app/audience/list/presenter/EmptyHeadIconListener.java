/*
 * Icon callback for the head-icon adapter that adds no members and ignores its presenter argument.
 */
package app.audience.list.presenter;

import com.torrovex.video.chat.recycler.HeadIconAdapter;

public class EmptyHeadIconListener implements HeadIconAdapter.IconCallback {
    public EmptyHeadIconListener(AudienceListPresenter presenter) {
    }
}
