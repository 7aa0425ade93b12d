/*
 * Keeps MsgBO entries in a list in compareTo order, plus a map from a type_id key to each entry,
 * so lookups by userType and userId need no scan. add inserts each new entry at its sorted place.
 * resort moves one entry back into place after its sort fields change. detach removes an entry
 * from both structures together. Each public method except the constructor, buildKey and detach
 * first checks ThreadChecker. In debug builds a disallowed thread goes to onViolation; in release
 * builds it is reported through the message bus and the call goes on.
 */
package d.a.k0.conversation;

import android.util.Log;

import app.crash.BuildFlags;
import app.letter.chat.AppMessageHub;
import app.main.thread.ThreadChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgManager {

    /**
     * add and detach change the list and map together, so both hold the same entries.
     */
    public List<MsgBO> msgList = null;
    public Map<String, MsgBO> msgMap = null;

    public MsgManager() {
        msgList = new ArrayList<MsgBO>();
        msgMap = new HashMap<String, MsgBO>();
    }

    /**
     * For example, type 1 and id "42" give "1_42", and a null id gives "1_null".
     */
    public static String buildKey(int type, String id) {
        return type + "_" + id;
    }

    public void add(MsgBO msgBO) {
        if (BuildFlags.debug) {
            if (!ThreadChecker.isAllowed()) {
                Log.getStackTraceString(new Throwable());
                ThreadChecker.onViolation();
            }
        } else if (!ThreadChecker.isAllowed()) {
            AppMessageHub.getInstance().messageBus.onError(new Throwable());
        }
        // Duplicates are skipped twice over: the same object in the list (MsgBO does not override
        // equals, so this is identity), and any entry whose key is already mapped.
        if (msgList.contains(msgBO))
            return;

        if (msgMap.containsKey(buildKey(msgBO.convInfo.userType, msgBO.convInfo.userId)))
            return;

        msgMap.put(buildKey(msgBO.convInfo.userType, msgBO.convInfo.userId), msgBO);
        // The new entry goes before the first entry it compares -1 or 0 against, so it lands ahead
        // of ties. For example, with lastMsgTimes 300, 200, 100 and no anchors, an entry at 200
        // goes to index 1; one that sorts after all is appended.
        final int size = msgList.size();
        for (int i = 0; i < size; i++) {
            int result = msgBO.compareTo(msgList.get(i));
            if (-1 == result || 0 == result) {
                msgList.add(i, msgBO);
                return;
            }
        }
        msgList.add(msgBO);
    }

    /**
     * Removes the entry at index and reinserts it by the same rule as add. Returns false for a bad
     * index, or for an entry whose key is not mapped, which is put back where it was.
     */
    public boolean resort(int index) {
        if (index < 0 || index >= msgList.size()) {
            return false;
        }
        if (BuildFlags.debug) {
            if (!ThreadChecker.isAllowed()) {
                Log.getStackTraceString(new Throwable());
                ThreadChecker.onViolation();
            }
        } else if (!ThreadChecker.isAllowed()) {
            AppMessageHub.getInstance().messageBus.onError(new Throwable());
        }
        // A single entry is already in order.
        if (1 == msgList.size()) {
            return true;
        }
        final MsgBO msgBO = msgList.remove(index);
        if (null == msgBO) {
            return false;
        }
        if (!msgMap.containsKey(buildKey(msgBO.convInfo.userType, msgBO.convInfo.userId))) {
            msgList.add(index, msgBO);
            return false;
        }
        final int size = msgList.size();
        for (int i = 0; i < size; i++) {
            int result = msgBO.compareTo(msgList.get(i));
            if (-1 == result || 0 == result) {
                msgList.add(i, msgBO);
                return true;
            }
            // compareTo only returns -1, 0 or 1, so if the loop finishes every result was 1, index
            // ends as the list size and the entry is appended.
            if (1 == result) {
                index = i + 1;
            }
        }
        msgList.add(index, msgBO);
        return true;
    }

    /**
     * Finds the entry's position and returns what resort does there; returns false for null, an
     * empty list or an entry not in the list.
     */
    public boolean remove(MsgBO msgBO) {
        if (msgBO == null) {
            return false;
        }
        if (BuildFlags.debug) {
            if (!ThreadChecker.isAllowed()) {
                Log.getStackTraceString(new Throwable());
                ThreadChecker.onViolation();
            }
        } else if (!ThreadChecker.isAllowed()) {
            AppMessageHub.getInstance().messageBus.onError(new Throwable());
        }
        if (msgList.isEmpty()) {
            return false;
        }
        int index = msgList.indexOf(msgBO);
        if (0 > index) {
            return false;
        }
        return resort(index);
    }

    public boolean contains(int userType, String userId) {
        if (BuildFlags.debug) {
            if (!ThreadChecker.isAllowed()) {
                Log.getStackTraceString(new Throwable());
                ThreadChecker.onViolation();
            }
        } else if (!ThreadChecker.isAllowed()) {
            AppMessageHub.getInstance().messageBus.onError(new Throwable());
        }

        return msgMap.containsKey(buildKey(userType, userId));
    }

    public MsgBO get(int index) {
        if (BuildFlags.debug) {
            if (!ThreadChecker.isAllowed()) {
                Log.getStackTraceString(new Throwable());
                ThreadChecker.onViolation();
            }
        } else if (!ThreadChecker.isAllowed()) {
            AppMessageHub.getInstance().messageBus.onError(new Throwable());
        }

        // Out-of-range indexes throw IllegalArgumentException here instead of failing inside the
        // list.
        if (index < 0 || index > (msgList.size() - 1)) {
            throw new IllegalArgumentException("out of bound");
        }
        return msgList.get(index);
    }

    public MsgBO find(int userType, String userId) {
        if (BuildFlags.debug) {
            if (!ThreadChecker.isAllowed()) {
                Log.getStackTraceString(new Throwable());
                ThreadChecker.onViolation();
            }
        } else if (!ThreadChecker.isAllowed()) {
            AppMessageHub.getInstance().messageBus.onError(new Throwable());
        }

        return msgMap.get(buildKey(userType, userId));
    }

    public int indexOf(MsgBO msgBO) {
        if (BuildFlags.debug) {
            if (!ThreadChecker.isAllowed()) {
                Log.getStackTraceString(new Throwable());
                ThreadChecker.onViolation();
            }
        } else if (!ThreadChecker.isAllowed()) {
            AppMessageHub.getInstance().messageBus.onError(new Throwable());
        }

        return msgList.indexOf(msgBO);
    }

    public MsgBO removeAt(int index) {
        if (BuildFlags.debug) {
            if (!ThreadChecker.isAllowed()) {
                Log.getStackTraceString(new Throwable());
                ThreadChecker.onViolation();
            }
        } else if (!ThreadChecker.isAllowed()) {
            AppMessageHub.getInstance().messageBus.onError(new Throwable());
        }

        if (index < 0 || index > (msgList.size() - 1)) {
            throw new IllegalArgumentException("out of bound");
        }
        // An entry whose key is not mapped stays in the list, and null is returned.
        if (!msgMap.containsKey(buildKey(msgList.get(index).convInfo.userType, msgList.get(index).convInfo.userId))) {
            return null;
        }
        return detach(index);
    }

    public void removeSafely(MsgBO msgBO) {
        if (BuildFlags.debug) {
            if (!ThreadChecker.isAllowed()) {
                Log.getStackTraceString(new Throwable());
                ThreadChecker.onViolation();
            }
        } else if (!ThreadChecker.isAllowed()) {
            AppMessageHub.getInstance().messageBus.onError(new Throwable());
        }
        // Removal happens only when the object is in the list and its key is mapped; otherwise
        // nothing changes.
        if (msgList.contains(msgBO)) {
            if (msgMap.containsKey(buildKey(msgBO.convInfo.userType, msgBO.convInfo.userId))) {
                detach(msgList.indexOf(msgBO));
            }
        }
    }

    synchronized public void clear() {
        if (BuildFlags.debug) {
            if (!ThreadChecker.isAllowed()) {
                Log.getStackTraceString(new Throwable());
                ThreadChecker.onViolation();
            }
        } else if (!ThreadChecker.isAllowed()) {
            AppMessageHub.getInstance().messageBus.onError(new Throwable());
        }
        msgList.clear();
        msgMap.clear();
    }


    /**
     * Removes the entry from the list and its key from the map without a thread check of its own;
     * removeAt and removeSafely run that check before calling it.
     */
    public final MsgBO detach(int index) {
        if (0 > index || index > msgList.size()) {
            return null;
        }
        final MsgBO result = msgList.remove(index);
        if (null == result) {
            return null;
        }
        msgMap.remove(buildKey(result.convInfo.userType, result.convInfo.userId));
        return result;
    }


    public int size() {
        if (BuildFlags.debug) {
            if (!ThreadChecker.isAllowed()) {
                Log.getStackTraceString(new Throwable());
                ThreadChecker.onViolation();
            }
        } else if (!ThreadChecker.isAllowed()) {
            AppMessageHub.getInstance().messageBus.onError(new Throwable());
        }
        return msgList.size();
    }

}
