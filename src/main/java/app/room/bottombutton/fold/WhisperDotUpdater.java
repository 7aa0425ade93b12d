package app.room.bottombutton.fold;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;

import app.room.bottombutton.BottomButton;

/**
 * Re-reads the whisper button's unread state and pushes it to the fold, which shows it as the
 * whisper cell's red point.
 */
public class WhisperDotUpdater implements Runnable {

    public final FoldPresenter presenter;

    public WhisperDotUpdater(FoldPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        BottomButton button = presenter.buttons.getButton(ButtonType.Whisper);
        if (button != null) {
            button.notifyEnabled(button.isActive());
        }
    }
}
