/*
 * Updates the announcement board's elapsed-time display on each chronometer tick.
 */
package app.vote.listener;

import android.os.SystemClock;
import android.widget.Chronometer;

import com.app.audio.room.vote.view.AnnouncementBoardView;

import app.common.helper.AppUtils;

/**
 * 投票计时刷新监听器。
 *
 * <p>
 * 这里只负责根据 {@link Chronometer} 的基准时间刷新投票面板中的“已过去时长”展示。
 * </p>
 */
public class VoteTimerTickListener implements Chronometer.OnChronometerTickListener {

    public final AnnouncementBoardView timerView;

    public VoteTimerTickListener(AnnouncementBoardView timerView) {
        this.timerView = timerView;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // Elapsed time is now minus the chronometer base, so base 1000 and now 61000 give 60000
        // ms, which is stored in tickTime and shown formatted.
        long elapsedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();
        this.timerView.tickTime = elapsedMillis;
        this.timerView.timer.setText(AppUtils.formatDuration(elapsedMillis));
    }
}
