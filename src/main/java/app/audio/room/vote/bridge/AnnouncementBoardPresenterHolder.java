/*
 * Holds a fixed AnnouncementBoardPresenter in a final public field and implements the board view's
 * listener interface, but declares no listener methods itself.
 */
package app.audio.room.vote.bridge;

import com.app.audio.room.vote.presenter.AnnouncementBoardPresenter;
import com.app.audio.room.vote.view.AnnouncementBoardView;

public class AnnouncementBoardPresenterHolder implements AnnouncementBoardView.BoardListener {
    public final AnnouncementBoardPresenter presenter;

    public AnnouncementBoardPresenterHolder(AnnouncementBoardPresenter presenter) {
        this.presenter = presenter;
    }
}
