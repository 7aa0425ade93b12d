/*
 * Sets every room's above-threshold count in the collector to zero, keeping each counter entry and
 * its lastValue.
 */
package room.volume;

import java.util.Map;

public class VolumeCountResetTask implements Runnable {
    public final RoomVolumeCollector collector;

    public VolumeCountResetTask(RoomVolumeCollector collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        for (Map.Entry<String, VolumeCounter> entry : collector.volumeCounters.entrySet()) {
            entry.getValue().count = 0;
        }
    }
}
