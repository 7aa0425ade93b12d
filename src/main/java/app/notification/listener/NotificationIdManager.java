/*
 * Allocates and tracks notification ids per notification type, so that repeated pushes reuse or
 * recycle a bounded set of slots. idMap maps each type to a list of entries, and each type's id
 * range and slot count come from AppUtils.getNotiTypeConfig. obtainNotiId only chooses an id and
 * never adds an entry. addNotification records the posted notification, and removeNotiId frees its
 * id. Reuse follows the type: by uid, by tag with a running count, or through one shared inbox
 * entry. When a type is full, the id at index 0 is recycled.
 */
package app.notification.listener;

import android.text.TextUtils;

import com.ralviria.recordlib.service.util.LogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.letter.message.AppUtils;
import app.push.log.DebugLogger;

public class NotificationIdManager {
    public static NotificationIdManager instance;
    /**
     * Every accessor creates a missing list on demand. New entries are appended at the tail, and
     * insertEntry and the type 4 path move an updated entry there, so index 0 holds the least
     * recently added or updated entry.
     */
    public Map<Integer, ArrayList<NotificationEntry>> idMap;

    /**
     * Equality and hashCode use notificationId alone, so contains, indexOf and remove on the lists
     * find an entry by id, whatever its uid, key or count.
     */
    public static class NotificationEntry {
        public String key;
        /**
         * Titles gathered for the one shared inbox notification, newest first.
         */
        public List<String> messages = new ArrayList();
        public int notificationId;
        public String tag;
        public String uid;
        /**
         * Times a type 4 tag has been posted; addNotification stores 1 for a new id and the
         * previous count plus one for a repeat.
         */
        public int count = 0;

        public NotificationEntry(int notificationId) {
            this.notificationId = notificationId;
        }

        public NotificationEntry() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || NotificationEntry.class != o.getClass()) {
                return false;
            }
            if (this.notificationId != ((NotificationEntry) o).notificationId) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.notificationId;
        }
    }

    /**
     * A ConcurrentHashMap pre-seeded with empty lists for types 1 to 4; other types get their list
     * when first touched.
     */
    public NotificationIdManager() {
        Map<Integer, ArrayList<NotificationEntry>> map = this.idMap;
        if (map == null) {
            map = new ConcurrentHashMap();
            map.put(Integer.valueOf(1), new ArrayList());
            map.put(Integer.valueOf(1), new ArrayList());
            map.put(Integer.valueOf(2), new ArrayList());
            map.put(Integer.valueOf(3), new ArrayList());
            map.put(Integer.valueOf(4), new ArrayList());
        }
        this.idMap = map;
    }

    public static synchronized NotificationIdManager getInstance() {
        NotificationIdManager notificationIdManager;
        synchronized (NotificationIdManager.class) {
            if (instance == null) {
                instance = new NotificationIdManager();
            }
            notificationIdManager = instance;
        }
        return notificationIdManager;
    }

    /** Returns the first id in the type's range not used by any entry, or -1. */
    public final int findFreeId(int type) {
        // Candidates run from startIndex to startIndex + maxNum - 1. With startIndex 1000, maxNum
        // 3 and stored ids 1000 and 1002, the loop returns 1001.
        for (int i = 0; i < AppUtils.getNotiTypeConfig(type).getMaxNum(); i++) {
            boolean isEmpty = true;
            int notiId = AppUtils.getNotiTypeConfig(type).getStartIndex() + i;
            ArrayList<NotificationEntry> idList = (ArrayList) this.idMap.get(Integer.valueOf(type));
            if (idList == null) {
                idList = new ArrayList();
                this.idMap.put(Integer.valueOf(type), idList);
            }
            for (int j = 0; j < idList.size(); j++) {
                if (notiId == idList.get(j).notificationId) {
                    isEmpty = false;
                    break;
                }
            }
            if (isEmpty) {
                return notiId;
            }
        }
        return -1;
    }

    /**
     * Chooses, in order, the id the uid already holds, the id at index 0 when the type is full, or
     * the first free id. idList must be the list stored in idMap for this type, because existIndex
     * is found there and then read from idList. The returned entry is new and not stored.
     */
    public final NotificationEntry resolveNotificationId(int type, String uid, ArrayList<NotificationEntry> idList) {
        int i;
        boolean isEnough = isFull(type);
        int existIndex = findExistingIndex(type, uid);
        DebugLogger logger = DebugLogger.getInstance();
        String msg = "getNotiId isEnough = " + isEnough + " existIndex = " + existIndex;
        Objects.requireNonNull(logger);
        LogHelper.d("GCMlogCustom", msg);
        if (existIndex != -1) {
            i = idList.get(existIndex).notificationId;
        } else if (isEnough) {
            i = idList.get(0).notificationId;
        } else {
            i = findFreeId(type);
        }
        NotificationEntry ne = new NotificationEntry();
        ne.notificationId = i;
        ne.uid = uid;
        ne.key = uid;
        DebugLogger resultLogger = DebugLogger.getInstance();
        String resultMsg = "getNotiId isEnough = " + isEnough + " existIndex = " + existIndex + " notificationId = " + i + " uid = " + uid;
        Objects.requireNonNull(resultLogger);
        LogHelper.d("GCMlogCustom", resultMsg);
        return ne;
    }

    /**
     * Returns the first entry whose key equals tag and whose id lies between startIndex and
     * maxValue inclusive; entries outside that range are skipped. An empty tag or the gcm_uid_none
     * placeholder never matches, so such pushes get a recycled or free slot.
     */
    public final int findExistingIndex(int type, String tag) {
        int i;
        if (TextUtils.isEmpty(tag) || TextUtils.equals(tag, "gcm_uid_none")) {
            i = -1;
        } else {
            ArrayList<NotificationEntry> idList = (ArrayList) this.idMap.get(Integer.valueOf(type));
            if (idList == null) {
                idList = new ArrayList();
                this.idMap.put(Integer.valueOf(type), idList);
            }
            int size = idList.size();
            for (int index = 0; index < size; index++) {
                NotificationEntry entry = idList.get(index);
                if (entry != null && TextUtils.equals(tag, entry.key)) {
                    if (entry.notificationId >= AppUtils.getNotiTypeConfig(type).getStartIndex() && entry.notificationId <= AppUtils.getNotiTypeConfig(type).getMaxValue()) {
                        return index;
                    }
                }
            }
            i = -1;
        }
        return i;
    }

    /**
     * Type 4 counterpart of resolveNotificationId, keyed by tag. A match yields its id and stored
     * count. Otherwise the count is 0, with either the index 0 id when full or the first free id.
     */
    public final NotificationEntry buildEntry(int type, String uid, String tag, ArrayList<NotificationEntry> countIdList) {
        int notificationId;
        int count;
        boolean isEnough = isFull(type);
        int existCountIdIndex = findExistingIndex(type, tag);
        NotificationEntry sameCountEntry = new NotificationEntry();
        if (existCountIdIndex != -1) {
            notificationId = countIdList.get(existCountIdIndex).notificationId;
            count = countIdList.get(existCountIdIndex).count;
        } else if (isEnough) {
            int oldestId = countIdList.get(0).notificationId;
            count = 0;
            notificationId = oldestId;
        } else {
            notificationId = findFreeId(type);
            count = 0;
        }
        sameCountEntry.notificationId = notificationId;
        sameCountEntry.count = count;
        sameCountEntry.uid = uid;
        sameCountEntry.tag = tag;
        sameCountEntry.key = tag;
        return sameCountEntry;
    }


    public synchronized NotificationEntry obtainNotiId(int type, String uid, String tag) {
        int notificationId;
        NotificationEntry entry;
        int followerCountId;
        NotificationEntry obtainNotiEntry = null;
        synchronized (this) {
            // An empty uid becomes the placeholder that findExistingIndex never matches.
            if (TextUtils.isEmpty(uid)) {
                uid = "gcm_uid_none";
            }
            ArrayList<NotificationEntry> idList = (ArrayList) this.idMap.get(Integer.valueOf(type));
            if (idList == null) {
                idList = new ArrayList();
                this.idMap.put(Integer.valueOf(type), idList);
            }
            // Type 2 follows the inbox bar setting: 0 reuses ids per uid, 1 shares one
            // notification for all senders, and any other value returns a blank entry whose id is
            // 0.
            if (type == 2) {
                int showMode = AppUtils.getInboxBarConfig();
                if (showMode == 0) {
                    obtainNotiEntry = resolveNotificationId(Integer.valueOf(type).intValue(), uid, idList);
                } else if (showMode == 1) {
                    if (idList.size() > 0) {
                        // This is the stored entry itself, so setting uid and key here changes the
                        // entry kept in the list.
                        obtainNotiEntry = idList.get(0);
                        obtainNotiEntry.uid = uid;
                        obtainNotiEntry.key = uid;
                    } else {
                        obtainNotiEntry = new NotificationEntry();
                        obtainNotiEntry.notificationId = 3002;
                        obtainNotiEntry.uid = uid;
                        obtainNotiEntry.key = uid;
                    }
                } else {
                    obtainNotiEntry = new NotificationEntry();
                }
            } else if (type == 1) {
                // Types 1 and 5 never look up an existing uid or tag: each call gets the index 0
                // id when full, else the first free id.
                if (isFull(type)) {
                    notificationId = idList.get(0).notificationId;
                } else {
                    notificationId = findFreeId(type);
                }
                entry = new NotificationEntry();
                entry.notificationId = notificationId;
                entry.uid = uid;
                entry.key = uid;
                obtainNotiEntry = entry;
            } else if (type == 4) {
                obtainNotiEntry = buildEntry(type, uid, tag, idList);
            } else if (type == 5) {
                if (isFull(type)) {
                    followerCountId = idList.get(0).notificationId;
                } else {
                    followerCountId = findFreeId(type);
                }
                obtainNotiEntry = new NotificationEntry();
                obtainNotiEntry.notificationId = followerCountId;
                obtainNotiEntry.uid = uid;
                obtainNotiEntry.key = uid;
                obtainNotiEntry.tag = tag;
            } else {
                obtainNotiEntry = resolveNotificationId(type, uid, idList);
            }
        }
        return obtainNotiEntry;
    }

    /**
     * True once the list holds at least maxNum entries; with maxNum 5 and five stored entries, the
     * next allocation recycles index 0.
     */
    public final boolean isFull(int type) {
        boolean z = false;
        ArrayList<NotificationEntry> idList = (ArrayList) this.idMap.get(Integer.valueOf(type));
        if (idList == null) {
            idList = new ArrayList();
            this.idMap.put(Integer.valueOf(type), idList);
        }
        if (idList.size() >= AppUtils.getNotiTypeConfig(type).getMaxNum()) {
            z = true;
        }
        return z;
    }

    /**
     * The id-only entry removes the first stored entry with that id and leaves the list unchanged
     * if none matches.
     */
    public synchronized void removeNotiId(int type, int notiId) {
        DebugLogger logger = DebugLogger.getInstance();
        String msg = "remove notiId = " + notiId;
        Objects.requireNonNull(logger);
        LogHelper.d("GCMlogCustom", msg);
        ArrayList<NotificationEntry> idList = (ArrayList) this.idMap.get(Integer.valueOf(type));
        if (idList == null) {
            idList = new ArrayList();
            this.idMap.put(Integer.valueOf(type), idList);
        }
        idList.remove(new NotificationEntry(notiId));
    }

    /**
     * The new entry's key field takes the tag argument, which later lookups match against, and its
     * tag field takes the key argument.
     */
    public synchronized void addNotification(int type, String tag, int notiId, String uid, String key, String title, String content) {
        ArrayList<NotificationEntry> list = (ArrayList) this.idMap.get(Integer.valueOf(type));
        if (list == null) {
            list = new ArrayList();
            this.idMap.put(Integer.valueOf(type), list);
        }
        NotificationEntry ne = new NotificationEntry();
        ne.notificationId = notiId;
        ne.key = tag;
        ne.tag = key;
        ne.uid = uid;
        ne.count = 1;
        if (type == 2) {
            int showMode = AppUtils.getInboxBarConfig();
            if (showMode == 0) {
                insertEntry(type, list, ne);
            } else if (showMode == 1) {
                // In shared mode a non-empty list keeps its single entry and gains the title at
                // the front of its messages, skipping a title already present; ne is not stored.
                // Other inbox modes record nothing.
                if (list.size() > 0) {
                    NotificationEntry oldEntry = list.get(0);
                    if (!oldEntry.messages.contains(title)) {
                        oldEntry.messages.add(0, title);
                    }
                } else {
                    ne.messages.add(title);
                    list.add(ne);
                }
            }
        } else if (type == 1) {
            // Types 1 and 5 append without checking for the id, and a full list is left unchanged.
            if (list.size() < AppUtils.getNotiTypeConfig(type).getMaxNum()) {
                list.add(ne);
            }
        } else if (type == 4) {
            // A repeated id carries its count forward and moves to the tail: an entry stored with
            // count 2 is replaced by one holding 3.
            if (list.contains(ne)) {
                int index = list.indexOf(ne);
                if (index >= 0) {
                    ne.count = list.get(index).count + 1;
                }
                list.remove(ne);
            }
            if (list.size() < AppUtils.getNotiTypeConfig(type).getMaxNum()) {
                list.add(ne);
            }
        } else if (type == 5) {
            if (list.size() < AppUtils.getNotiTypeConfig(type).getMaxNum()) {
                list.add(ne);
            }
        } else {
            insertEntry(type, list, ne);
        }
    }

    /**
     * Drops any entry with the same id, then appends if there is room, so a repeated id moves to
     * the tail. For example, [1000, 1001] with 1000 reinserted becomes [1001, 1000], which keeps
     * the oldest entry at index 0.
     */
    public final void insertEntry(int type, ArrayList<NotificationEntry> list, NotificationEntry ne) {
        if (list.contains(ne)) {
            list.remove(ne);
        }
        if (list.size() < AppUtils.getNotiTypeConfig(type).getMaxNum()) {
            list.add(ne);
        }
    }
}
