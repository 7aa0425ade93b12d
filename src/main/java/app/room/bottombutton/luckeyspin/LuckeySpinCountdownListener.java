/*
 * Countdown callback that writes the remaining time into the entry view's countdown text. The time
 * is given in whole seconds and formatted by LuckeySpinEntryView.formatTime.
 */
package app.room.bottombutton.luckeyspin;

import com.app.audio.room.max.presenter.bottombutton.fold.luckeyspin.LuckeySpinEntryView;

import app.chance.CountdownTimer;

public class LuckeySpinCountdownListener implements CountdownTimer.CountdownCallback {
    public final LuckeySpinEntryView entryView;

    public LuckeySpinCountdownListener(LuckeySpinEntryView entryView) {
        this.entryView = entryView;
    }

    @Override
    public void onTick(long millisUnsilFinished) {
        // Integer division drops the fraction, so 59999 ms gives 59 seconds.
        long seconds = millisUnsilFinished / 1000;
        String text = LuckeySpinEntryView.formatTime(seconds);
        // No update is made when the view has no countdown text view.
        if (entryView.countDownText != null) {
            entryView.countDownText.setText(text);
        }
    }

    @Override
    public void onFinish() {
    }
}
