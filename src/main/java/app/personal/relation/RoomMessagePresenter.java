/*
 * Base for the blacklist presenter, typed to BlackListView. It forwards each of the three room
 * message callbacks to the matching RoomMessageHandler static method, passing itself along with
 * the message. BlackListPresenter inherits this routing unchanged.
 */
package app.personal.relation;

import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.letter.message.rong.audio.RoomKickOutMessage;
import com.app.letter.message.rong.audio.UserBlockMessage;
import presenter.BasePresenter;
import app.room.message.dispatch.RoomMessageCallback;
import app.room.message.dispatch.RoomMessageHandler;

public abstract class RoomMessagePresenter extends BasePresenter<BlackListView> implements
        RoomMessageCallback {

    @Override
    public void onUserBlocked(final UserBlockMessage content) {
        RoomMessageHandler.handleBlock(this, content);
    }

    @Override
    public void onRoomInvite(final RoomInviteMessage message) {
        RoomMessageHandler.handleInvite(this, message);
    }

    @Override
    public void onRoomKickOut(final RoomKickOutMessage message) {
        RoomMessageHandler.handleKickOut(this, message);
    }
}
