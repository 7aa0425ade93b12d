package app.audio.room.guide.takemic;

import app.audio.room.guide.GuideListener;
import app.room.chat.listener.ChatFraAccessor;
import app.room.view.RoomBaseFragment;

/**
 * Abstract room fragment that also implements GuideListener. It keeps the room accessor it was
 * attached to in liveInfoWrapper.
 */
public abstract class BaseTakeMicGuide extends RoomBaseFragment implements GuideListener {

	/**
	 * The room accessor given to onAttach2; null until then.
	 */
	public ChatFraAccessor liveInfoWrapper;

	public BaseTakeMicGuide() {
	}

	public abstract void onAttach2(ChatFraAccessor chatFraAccessor);

}
