/*
 * Looks up conversations across two MsgManager instances, always with userType 1. Lookups return
 * the primary match when there is one, while updatePriority and resetStates change matches in both
 * managers.
 */
package d.a.k0.conversation;

public class MsgStore {


    public MsgManager primary = new MsgManager();
    public final MsgManager secondary = new MsgManager();

    public boolean contains(String id) {
        return primary.contains(1, id) || secondary.contains(1, id);
    }

    public MsgBO get(String id) {
        MsgBO result = primary.find(1, id);
        if (result == null) {
            result = secondary.find(1, id);
        }
        return result;
    }

    /**
     * An item counts as special when its last message type is 2; null is never special.
     */
    public boolean isSpecial(MsgBO item) {
        if (item == null) {
            return false;
        }
        if (item.convInfo.lastMsgType == 2) {
            return true;
        }
        return false;
    }

    public void resetStates() {
        // Priority 0 goes through setPriority on every entry, so NoticeMsgBO entries reset
        // noticeType rather than unReadNum.
        for (int i = 0; i < primary.size(); ++i) {
            MsgBO item = primary.get(i);
            item.setPriority(0);
        }
        for (int i = 0; i < secondary.size(); ++i) {
            MsgBO item = secondary.get(i);
            item.setPriority(0);
        }
    }

    public void updatePriority(String id, int priority) {
        MsgBO item = primary.find(1, id);
        if (item != null) {
            item.setPriority(priority);
        }
        item = secondary.find(1, id);
        if (item != null) {
            item.setPriority(priority);
        }
    }
}
