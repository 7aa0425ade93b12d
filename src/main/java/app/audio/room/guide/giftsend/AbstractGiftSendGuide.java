/*
 * Base room fragment for a gift-send guide that also receives guide and invite-list events.
 * Subclasses supply attaching to the room accessor, the playing check and dismissal.
 */
package app.audio.room.guide.giftsend;

import app.audio.room.guide.GuideListener;
import app.beam.invite.listener.InviteListHelpersKt;
import app.beam.invite.listener.InviteListListener;
import app.room.chat.listener.ChatFraAccessor;
import app.room.view.RoomBaseFragment;

public abstract class AbstractGiftSendGuide extends RoomBaseFragment implements GuideListener, InviteListListener {
    /**
     * Unregisters from invite-list events when the items change; onItemsCleared below registers it
     * again.
     */
    @Override
    public void onItemsChanged() {
        InviteListHelpersKt.removeListener(this);
    }

    @Override
    public void onItemsCleared() {
        InviteListHelpersKt.addListener(this);
    }

    /**
     * Attaches this module to the room accessor it works on.
     */
    public abstract void onAttach2(ChatFraAccessor chatFraAccessor);

    public abstract boolean isGuidePlaying();
    public abstract void dismissGuide();
}
