/*
 * Holds an unread count and an undisturbed count, both set by the constructor and printed by
 * toString.
 */
package app.chat.api;

public class UnReadInfo {
    public int unReadNum;
    public int unDisturbNum;

    public UnReadInfo(int unRead, int unDisturb) {
        super();
        unReadNum = unRead;
        unDisturbNum = unDisturb;
    }

    @Override
    public String toString() {
        return "UnReadInfo{" +
                "unReadNum=" + unReadNum +
                ", unDisturbNum=" + unDisturbNum +
                '}';
    }
}
