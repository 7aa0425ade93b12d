/*
 * Holds an item id and type; the six-argument constructor keeps only mainType as itemId and
 * subtype as itemType.
 */
package visitor.login.status;

public class VoiceCheckItem {
    public int itemId;
    public int itemType;

    public VoiceCheckItem() {
    }

    public VoiceCheckItem(int mainType, int type, int subtype, String side, String position, int city) {
        this.itemId = mainType;
        this.itemType = subtype;
    }
}
