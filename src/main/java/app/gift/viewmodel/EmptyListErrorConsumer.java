/*
 * Error consumer that ignores the throwable and sets the view model's gifts value to a new empty
 * list, so observers get an empty gift list after a failure.
 */
package app.gift.viewmodel;

import com.app.audio.room.max.presenter.gift.viewmodel.GiftPanelViewModel;

import java.util.ArrayList;

public final class EmptyListErrorConsumer implements io.reactivex.functions.Consumer {
    public final GiftPanelViewModel viewModel;

    @Override
    public final void accept(Object value) {
        GiftPanelViewModel viewModel = this.viewModel;
        Throwable error = (Throwable) value;
        viewModel.gifts.setValue(new ArrayList<>());
    }

    public EmptyListErrorConsumer(GiftPanelViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
