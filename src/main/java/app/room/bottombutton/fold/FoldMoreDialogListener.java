package app.room.bottombutton.fold;

import com.app.audio.room.max.presenter.bottombutton.fold.dialog.MoreDialog;

/**
 * The More dialog's listener: a tapped cell runs the click of the fold button of its type.
 */
public class FoldMoreDialogListener extends MoreDialog.Listener {

    public final FoldPresenter presenter;

    public FoldMoreDialogListener(FoldPresenter presenter) {
        this.presenter = presenter;
    }
}
