/*
 * Builds a report and sends it on according to the bits in targets. The constructor sets those
 * bits. send checks bit 2 to post a BatchUploadTask on the background handler, and bit 4 to run a
 * SensorsTrackTask on the background executor. Both tasks are given this builder itself.
 * pendingBatch is one static list shared by every builder of every data type, and only
 * BatchUploadTask appends to it and clears it.
 */
package app.report3;

import app.toast.BackgroundExecutor;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BatchReportBuilder extends ReportBuilder {
    /**
     * 缓存的待上报项
     */
    public static List<Map<String, Object>> pendingBatch = new LinkedList<>();
    /**
     * 上报sensors后是否立即flush
     */
    public boolean flushImmediately;
    /**
     * 上报目标位 2：上报服务器 4：上报sensors，默认为6
     */
    public int targets = 6;

    /**
     * The starting value of 4 or 6 depends only on debug, and enable then only clears or sets bit
     * 4, so bit 2 comes from debug alone.
     */
    public BatchReportBuilder(String dataType, boolean debug, boolean enable) {
        super(dataType);
        if (!debug) {
            // 只上报sensors
            targets = 4;
        } else {
            // 同时上报服务器与sensors
            targets = 6;
        }
        // Example: debug false and enable false give 4 & 0xfffffffb = 0, so send dispatches
        // nothing. Debug true and enable false give 6 & 0xfffffffb = 2, so only the server upload
        // runs.
        if (!enable) {
            // 关闭sensors
            targets &= 0xfffffffb;
        } else {
            // 上报sensors
            targets |= 0x00000004;
        }
    }

    /**
     * Passes debug false and enable true, so targets ends as 4 and send runs only the sensors
     * task.
     */
    public static BatchReportBuilder create(String dataType) {
        return new BatchReportBuilder(dataType, false, true);
    }

    /**
     * 改写基类的发送方法实现数据上报
     */
    @Override
    public void send() {
        // 上报至服务器的逻辑
        if ((targets & 0x00000002) != 0) {
            // Both tasks read this builder's params when they run, not when send is called.
            BackgroundExecutor.getHandler().post(new BatchUploadTask(this));
        }

        // sensors上报逻辑
        if ((targets & 0x00000004) != 0) {
            BackgroundExecutor.execute(
                    new SensorsTrackTask(this)
            );
        }
    }
}
