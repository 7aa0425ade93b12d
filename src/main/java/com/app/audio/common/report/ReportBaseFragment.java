/*
 * Base presenter fragment that debounces card exposure reporting: subclasses call scheduleReport,
 * and a main-thread handler later hands the shared reportData collector to their onReportData,
 * skipping it when isActivityAlive returns false.
 */
package com.app.audio.common.report;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.app.audio.common.mvp.BasePresenterFra;

import presenter.Presenter;
import stream.report.CardExposureReporter;

public abstract class ReportBaseFragment<T extends Presenter> extends BasePresenterFra<T> {
    public final CardExposureReporter reportData = new CardExposureReporter();
    public int reportCount;
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (!isActivityAlive()) {
                return;
            }

            // delayed report message posted by scheduleReport
            if (msg.what == 1049650) {
                onReportData(reportData);
            }
        }
    };


    public abstract void onReportData(CardExposureReporter reportData);

    /**
     * Each call cancels any pending report; with exposure true it posts a new one a second later,
     * so calls within a second collapse into one report a second after the last call, while false
     * only cancels.
     */
    public void scheduleReport(boolean exposure) {
        if (messageHandler != null) {
            messageHandler.removeMessages(1049650);
            if (exposure) {
                messageHandler.sendEmptyMessageDelayed(1049650, 1000L);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed report so onReportData is not reached after destruction.
        messageHandler.removeCallbacksAndMessages(null);
    }
}
