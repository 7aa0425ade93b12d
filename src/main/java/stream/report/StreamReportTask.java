/*
 * Sends one exposure event for a room and user on whatever thread runs it, removing repeats
 * through the reporter's shared key set. Any action other than 2 is sent once per room, user and
 * page key. Action 2 is always sent and does not record its key. The event carries page, act,
 * position, room id and user id.
 */
package stream.report;

import app.report3.BatchReportBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public final class StreamReportTask implements Runnable {

    public final CardExposureReporter reporter;
    public final int action;
    public final String roomId, uid;
    public final int page;
    public final short position;

    public StreamReportTask(CardExposureReporter reporter, int action, String roomId, String uid, int page, short position) {
        this.reporter = reporter;
        this.action = action;
        this.roomId = roomId;
        this.uid = uid;
        this.page = page;
        this.position = position;
    }

    @Override
    public final void run() {
        CardExposureReporter reporter = this.reporter;
        int action = this.action;
        String roomId = this.roomId;
        String uid = this.uid;
        int page = this.page;
        short position = this.position;
        Objects.requireNonNull(reporter);
        System.currentTimeMillis();
        if (reporter.reportedKeys == null) {
            // Recreates the set if the public field was set to null, so the add below never meets
            // null.
            reporter.reportedKeys = Collections.synchronizedSet(new HashSet());
        }
        // Joins the parts with a '|' separator. For example, roomId "r1", uid "u2" and page 5 give
        // "nujoom_stream|r1|u2|5".
        String uniqueKey = "nujoom_stream" + "|" + roomId + "|" + uid + "|" + page;
        // For example, action 1 sent twice for r1, u2 and page 5: the first add succeeds and
        // sends, and the second returns false and exits.
        if ((action != 2) && !reporter.reportedKeys.add(uniqueKey)) {
            return;
        }
        HashMap map = new HashMap();
        final int value = page;
        map.put("page", value);
        final int value2 = action;
        map.put("act", value2);
        map.put("position", position);
        map.put("roomid", roomId);
        map.put("b_uid", uid);
        BatchReportBuilder create = BatchReportBuilder.create("nujoom_stream");
        // Page, act and position are written straight into params as boxed numbers, while the ids
        // go through putString.
        create.params.put("page", value);
        create.params.put("act", value2);
        create.params.put("position", position);
        create.putString("roomid", roomId);
        create.putString("b_uid", uid);
        create.send();
        map.toString();
        System.currentTimeMillis();
    }
}
