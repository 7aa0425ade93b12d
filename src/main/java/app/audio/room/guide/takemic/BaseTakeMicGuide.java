package app.audio.room.guide.takemic;

import app.audio.room.ui.page.presenter.guide.GuideListener;
import app.room.view.RoomBaseFragment;

/**
 * Abstract room fragment that also implements GuideListener. It adds no behaviour of its own.
 */
public abstract class BaseTakeMicGuide extends RoomBaseFragment implements GuideListener {

	public BaseTakeMicGuide() {
	}

}
