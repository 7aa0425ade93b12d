/*
 * Confirmation listener whose onDismiss builds a RoomKickOutRemoveRequest and sends it through
 * HttpManager. The request carries the list dialog's userId and the chosen user's uid, and its
 * KickOutActionCallback later reports the outcome to the view model.
 */
package kickout;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.max.presenter.bottombutton.fold.kickout.KickOutListDialog;
import com.app.audio.room.max.presenter.bottombutton.fold.kickout.KickOutViewModel;
import com.app.common.http.HttpManager;

import app.room.request2.RoomKickOutRemoveRequest;

/**
 * Sends the kick-out removal request for the chosen user
 */
public class KickOutConfirmListener extends TwoButtonWithTitleDialog.ButtonListener {
    public final KickOutClickConsumer consumer;
    public final KickOutUser user;

    public KickOutConfirmListener(KickOutClickConsumer consumer, KickOutUser user) {
        this.consumer = consumer;
        this.user = user;
    }

    /**
     * The request goes out from onDismiss rather than from a callback tied to a specific button.
     */
    @Override
    public void onDismiss() {
        KickOutListDialog kickOutListDialog = this.consumer.dialog;
        KickOutViewModel viewModel = kickOutListDialog.viewModel;
        // With no view model there is nowhere to report the result, so no request is sent and
        // nothing is shown.
        if (viewModel != null) {
            RoomKickOutRemoveRequest kickOutRemove = new RoomKickOutRemoveRequest(kickOutListDialog.userId, this.user.uid,
                    new KickOutActionCallback(viewModel, this.user.uid));
            HttpManager.getInstance().sendMessage(kickOutRemove);
        }
    }
}
