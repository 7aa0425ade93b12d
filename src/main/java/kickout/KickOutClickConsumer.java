/*
 * Click handler for a row of the kick-out list. It opens a two-button confirmation dialog titled
 * with the removal string and gives the confirmation to KickOutConfirmListener, which sends the
 * removal request.
 */
package kickout;

import androidx.core.util.Consumer;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.max.presenter.bottombutton.fold.kickout.KickOutListDialog;
import com.app.livesdk.R;

import app.context.AppContext;
import app.common.helper.CommonHelper;

/**
 * Asks for confirmation before removing a user from the kick-out list
 */
public class KickOutClickConsumer implements Consumer {
    public final KickOutListDialog dialog;

    public KickOutClickConsumer(KickOutListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Object user) {
        // The clicked item must be a KickOutUser; any other type throws ClassCastException.
        KickOutUser kickOutUser = (KickOutUser) user;
        String title = AppContext.getContext().getString(R.string.voice_room_kick_out_remove);
        KickOutConfirmListener kickOutConfirm = new KickOutConfirmListener(this, kickOutUser);
        TwoButtonWithTitleDialog.Param p = new TwoButtonWithTitleDialog.Param();
        p.title = title;
        p.content = null;
        p.firstButtonContent = null;
        p.secondButtonContent = null;
        TwoButtonWithTitleDialog twoConfirm = new TwoButtonWithTitleDialog();
        // The parameters travel as a fragment argument under the key "param", and the listener is
        // set before show2 so the confirmation is already wired when the dialog appears.
        CommonHelper.putDialogArgument("param", p, twoConfirm);
        twoConfirm.listener = kickOutConfirm;
        // Showing it in the list dialog's child fragment manager ties the confirmation to that
        // dialog's lifecycle.
        twoConfirm.show2(this.dialog.getChildFragmentManager(), "");
    }
}
