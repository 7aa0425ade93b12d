/*
 * Click listener for one entry of the fold-more dialog. It looks up the bottom button matching the
 * item's type through the FoldMoreDialogListener's presenter and triggers that button's click.
 * Special buttons, such as the ambient sound button, also dismiss the presenter's dialog
 * afterwards.
 */
package moreclick;

import android.view.View;

import com.app.audio.room.max.presenter.bottombutton.fold.dialog.MoreAdapter;
import com.app.audio.room.max.presenter.bottombutton.fold.dialog.MoreDialog;

import app.room.bottombutton.BottomButton;
import app.room.bottombutton.fold.FoldItem;
import app.room.bottombutton.fold.FoldMoreDialogListener;

public final class MoreItemClickListener implements android.view.View.OnClickListener {
    public final MoreAdapter adapter;
    public final FoldItem item;

    public MoreItemClickListener(MoreAdapter adapter, FoldItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        MoreAdapter moreAdapter = this.adapter;
        FoldItem foldItem = this.item;
        MoreDialog.Listener listener = moreAdapter.listener;
        if (listener != null) {
            // The adapter's listener must be a FoldMoreDialogListener; any other implementation
            // throws ClassCastException here.
            FoldMoreDialogListener foldMoreDialogListener = (FoldMoreDialogListener) listener;
            BottomButton button = foldMoreDialogListener.presenter.buttons.getButton(foldItem.type);
            // When no button is registered for the item's type, the click does nothing.
            if (button != null) {
                button.onButtonClick();
                // Dismissal comes after onButtonClick and only for special buttons, so other
                // buttons leave the more dialog open.
                if (foldMoreDialogListener.presenter.dialog != null && button.isSpecialButton()) {
                    foldMoreDialogListener.presenter.dialog.dismiss();
                }
            }
        }
    }
}
