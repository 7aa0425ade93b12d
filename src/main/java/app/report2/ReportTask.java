package app.report2;

import java.util.TimerTask;

/**
 * One-shot timer task. The pass it runs schedules the next one.
 */
public class ReportTask extends TimerTask {

    public final InfocReporter owner;

    public ReportTask(InfocReporter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.reportStats(this.owner);
    }
}
