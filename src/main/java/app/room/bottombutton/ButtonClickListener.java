/*
 * Click listener for one bottom-bar view. At click time it looks the button up by type through the
 * presenter and runs its onButtonClick; if no button exists for that type, the click does nothing.
 */
package app.room.bottombutton;

import android.view.View;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;

public final class ButtonClickListener implements View.OnClickListener {

    public final BottomButtonPresenter presenter;
    public final ButtonType buttonType;

    public ButtonClickListener(BottomButtonPresenter presenter, ButtonType buttonType) {
        this.presenter = presenter;
        this.buttonType = buttonType;
    }

    @Override
    public final void onClick(View view) {
        BottomButton button = this.presenter.getButton(this.buttonType);
        if (button != null) {
            button.onButtonClick();
        }
    }
}
