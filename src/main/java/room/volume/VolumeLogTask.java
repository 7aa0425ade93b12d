/*
 * Adds one volume sample to a room's log line in the collector and updates that room's counter.
 * The line and the counter are created on the first sample for the room.
 */
package room.volume;

public class VolumeLogTask implements Runnable {
    public final RoomVolumeCollector collector;
    public final String roomId;
    public final int threshold;
    public final int volume;
    public final int lastValue;

    public VolumeLogTask(RoomVolumeCollector collector, String roomId, int threshold, int volume, int lastValue) {
        this.collector = collector;
        this.roomId = roomId;
        this.threshold = threshold;
        this.volume = volume;
        this.lastValue = lastValue;
    }

    @Override
    public void run() {
        StringBuilder log = collector.roomLogs.get(roomId);
        if (log == null) {
            log = new StringBuilder();
            collector.roomLogs.put(roomId, log);
            // a new log line starts with the room id and the threshold
            log.append(roomId).append(" ").append(threshold).append(" ");
        }
        // Each sample adds its volume and a space. For example, room r1 with threshold 50 and
        // samples 40 and 60 gives "r1 50 40 60 ".
        log.append(volume).append(" ");

        VolumeCounter volumeCounter = collector.volumeCounters.get(roomId);
        if (volumeCounter == null) {
            volumeCounter = new VolumeCounter();
            volumeCounter.roomId = roomId;
            collector.volumeCounters.put(roomId, volumeCounter);
        }
        // Every sample overwrites lastValue, whether or not it reaches the threshold.
        volumeCounter.lastValue = lastValue;
        // A volume equal to the threshold counts too; with threshold 50, samples 40 and 60 leave
        // count at 1.
        if (volume >= threshold)
            volumeCounter.count++;
    }
}
