/*
 * Runnable that shows one lucky number on the right-hand slot of a LuckyNumberView. It passes the
 * view's right GIF view and right number view, plus the stored number, to showNumber.
 */
package app.room.luckynumber;

import com.app.audio.room.max.presenter.luckynumber.LuckyNumberView;

public final class LuckyNumberRefreshTask implements Runnable {
    public final LuckyNumberView view;

    public final int number;

    public LuckyNumberRefreshTask(LuckyNumberView luckyNumberView, int number) {
        this.view = luckyNumberView;
        this.number = number;
    }

    @Override
    public final void run() {
        LuckyNumberView luckyNumberView = this.view;
        int number = this.number;
        luckyNumberView.showNumber(luckyNumberView.rightGifView, luckyNumberView.rightNumberView, number);
    }
}
