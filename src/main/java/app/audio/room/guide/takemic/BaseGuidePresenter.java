package app.audio.room.guide.takemic;

import app.audio.room.guide.GuideListener;
import app.room.chat.listener.ChatFraAccessor;
import app.room.view.RoomBaseFragment;

/**
 * Base of the take-mic guides: a room module that listens for guide triggers and keeps the room
 * accessor it was attached to.
 */
public abstract class BaseGuidePresenter extends RoomBaseFragment implements GuideListener {
    /**
     * The room accessor given to attachPresenter; null until then.
     */
    public ChatFraAccessor liveInfoWrapper;

    public abstract void attachPresenter(ChatFraAccessor chatFraAccessor);
}
