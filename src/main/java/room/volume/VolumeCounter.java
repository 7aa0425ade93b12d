/*
 * Holds one room's last reported value and a count of logged volumes that reached the threshold.
 * clone copies all three fields into a new instance.
 */
package room.volume;

public class VolumeCounter {
    public String roomId;
    public int lastValue;
    public int count;

    @Override
    public Object clone() throws CloneNotSupportedException {
        VolumeCounter counter = new VolumeCounter();
        counter.roomId = this.roomId;
        counter.lastValue = this.lastValue;
        counter.count = this.count;

        return counter;
    }
}
