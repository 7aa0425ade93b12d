/*
 * Click listener for the spin entry view, set in LuckeySpinPresenter.onViewCreated2; it holds that
 * presenter in a final field.
 */
package app.room.bottombutton.luckeyspin;

import com.app.audio.room.max.presenter.bottombutton.fold.luckeyspin.LuckeySpinEntryView;

public class LuckeySpinEntryClickListener implements LuckeySpinEntryView.OnEntryClickListener {
    public final LuckeySpinPresenter presenter;

    public LuckeySpinEntryClickListener(LuckeySpinPresenter presenter) {
        this.presenter = presenter;
    }
}
