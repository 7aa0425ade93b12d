/*
 * Gathers per-room volume log text and counters, and writes the text to the live logger once a
 * minute on the background executor's handler. The flush task reposts itself after each run, so
 * the cycle keeps going until onRoomLeft removes it.
 */
package room.volume;

import android.os.Handler;

import com.app.audio.room.request.RoomLeaveType;
import com.ralviria.recordlib.service.util.KewlLiveLogger;

import app.audio.room.event.RoomEventListener;
import app.beam.invite.callback.BeamInviteListener;
import app.toast.BackgroundExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RoomVolumeCollector implements RoomEventListener, BeamInviteListener {

    /**
     * Maps room id to the text VolumeLogTask builds for it; the flush task logs and empties it.
     */
    public final Map<String, StringBuilder> roomLogs = new HashMap<>();
    /**
     * Maps room id to its counter; VolumeCountResetTask zeroes the counts without removing
     * entries.
     */
    public final Map<String, VolumeCounter> volumeCounters = new ConcurrentHashMap<>();

    public Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            if (!roomLogs.isEmpty()) {
                for (Map.Entry<String, StringBuilder> entry : roomLogs.entrySet()) {
                    KewlLiveLogger.log("CMBeanLive_publish_RoomVolumeLogProcessor", entry.getValue().toString());
                }
                // After clearing, the next VolumeLogTask for a room starts a fresh line with its
                // id and threshold.
                roomLogs.clear();
            }

            // Posting again here keeps a 60000 ms cycle, counted from the end of each run.
            handler.postDelayed(flushTask, 60000);
        }
    };


    public Handler handler;

    public RoomVolumeCollector() {
        this.handler = BackgroundExecutor.getHandler();
        // The first flush comes one minute after construction.
        handler.postDelayed(flushTask, 60000);
    }

    @Override
    public void onRoomLeft(RoomLeaveType leaveType) {
        if (handler != null) {
            // Only the pending flush is cancelled, so text not yet flushed stays in roomLogs.
            handler.removeCallbacks(flushTask);
        }
    }
}
