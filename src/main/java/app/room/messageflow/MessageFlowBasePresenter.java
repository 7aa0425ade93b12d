/*
 * Abstract room fragment that combines message-list click and long-click listening with
 * message-change callbacks, adding no members.
 */
package app.room.messageflow;

import com.app.audio.room.max.presenter.messageflow.MessageFlowController;

import app.room.view.RoomBaseFragment;
import room.message.flow.MessageListener;

public abstract class MessageFlowBasePresenter extends RoomBaseFragment implements MessageFlowController.OnListClickListener, MessageListener, MessageFlowController.OnListLongClickListener {

}
