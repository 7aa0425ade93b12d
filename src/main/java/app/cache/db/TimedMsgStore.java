package app.cache.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import app.data.job.MsgTables;
import app.data.letter.db.store.MsgDatabase;

import com.app.letter.data.BaseMessage;
import com.app.letter.data.MessageRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Shared part of the letter and group message stores: rows of one chat each, the chat keyed by
 * keyColumn, and the time the chat last showed a time line. That time is cached in timeCache,
 * keyed by the chat id's hashCode; callers lock on the cache and drop entries when they delete
 * a chat's rows.
 */
public abstract class TimedMsgStore extends BaseDbStore {

    public final HashMap<Integer, Long> timeCache = new HashMap<Integer, Long>();

    private final HashMap<Integer, String> timeOwners = new HashMap<Integer, String>();

    /**
     * MsgTables type of this store's table.
     */
    public abstract int getTableType();

    /**
     * Column that holds the chat id: uid for letters, gid for group messages.
     */
    public abstract String getKeyColumn();

    /**
     * {1, time} from the cache, or {0, time} read from the table (0 when the chat never showed a
     * time). A caller that got 0 in element 0 puts the time into the cache with updateTime.
     */
    public long[] queryTime(String chatId) {
        long[] result = new long[]{0L, 0L};
        if (TextUtils.isEmpty(chatId)) {
            return result;
        }
        synchronized (timeCache) {
            Long cached = timeCache.get(chatId.hashCode());
            if (cached != null && chatId.equals(timeOwners.get(chatId.hashCode()))) {
                result[0] = 1L;
                result[1] = cached;
                return result;
            }
        }
        MsgDatabase db = getDatabase();
        if (db == null) {
            return result;
        }
        Cursor cursor = null;
        try {
            cursor = db.query(MsgTables.getTableName(getTableType()), new String[]{"MAX(online_time)"},
                    getKeyColumn() + "=? AND time_display=1", new String[]{chatId}, null);
            if (cursor != null && cursor.moveToFirst()) {
                result[1] = cursor.getLong(0);
            }
        } catch (Exception e) {
            logError("Exception : " + e.getMessage() + ", queryTime chatId : " + chatId);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public void updateTime(String chatId, long time) {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        synchronized (timeCache) {
            timeCache.put(chatId.hashCode(), time);
            timeOwners.put(chatId.hashCode(), chatId);
        }
    }

    /**
     * The time line of a chat as the message updates read it; see queryTime.
     */
    public long[] queryTimeDisplay(String chatId) {
        return queryTime(chatId);
    }

    public void updateTimeDisplay(String chatId, long time) {
        updateTime(chatId, time);
    }

    /**
     * A page of messages, newest first. chatId null means every chat; type and status -1 mean
     * any "type" (send or receive) and any status. The record always has a list, empty when
     * nothing matched.
     */
    public MessageRecord queryPage(String chatId, int type, int status, int pageSize, int offset) {
        MessageRecord record = new MessageRecord();
        record.msgList = new ArrayList<BaseMessage>();
        MsgDatabase db = getDatabase();
        if (db == null) {
            return record;
        }
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<String>();
        if (!TextUtils.isEmpty(chatId)) {
            appendCondition(selection, getKeyColumn() + "=?");
            args.add(chatId);
        }
        if (type != -1) {
            appendCondition(selection, "type=?");
            args.add(String.valueOf(type));
        }
        if (status != -1) {
            appendCondition(selection, "status=?");
            args.add(String.valueOf(status));
        }
        String orderBy = "local_time DESC LIMIT " + pageSize + " OFFSET " + offset;
        Cursor cursor = null;
        HashSet<String> uids = new HashSet<String>();
        try {
            cursor = db.query(MsgTables.getTableName(getTableType()), null,
                    selection.length() == 0 ? null : selection.toString(), args.toArray(new String[0]), orderBy);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    BaseMessage message = readMessage(cursor);
                    record.msgList.add(message);
                    uids.add(message.friendId);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            logError("Exception : " + e.getMessage() + ", queryPage chatId : " + chatId);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!uids.isEmpty()) {
            record.userMaps = AccountDataDbManager.getInstance().queryAccountsByIds(new ArrayList<String>(uids));
        }
        return record;
    }

    /**
     * Sets status 1 (read) on the unread (status 2) rows of the given chats, or of all chats for
     * a null or empty list. True when any row changed.
     */
    public boolean markRead(List<String> chatIds, String extraCondition, String[] extraArgs) {
        MsgDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        ContentValues cv = new ContentValues();
        cv.put("status", 1);
        String base = "status=2" + (extraCondition == null ? "" : " AND " + extraCondition);
        boolean changed = false;
        try {
            if (chatIds == null || chatIds.isEmpty()) {
                changed = db.update(MsgTables.getTableName(getTableType()), cv, base, extraArgs) > 0;
            } else {
                for (String chatId : chatIds) {
                    String[] args = concat(new String[]{chatId}, extraArgs);
                    changed |= db.update(MsgTables.getTableName(getTableType()), cv,
                            getKeyColumn() + "=? AND " + base, args) > 0;
                }
            }
        } catch (Exception e) {
            logError("Exception : " + e.getMessage() + ", markRead chatIds : " + chatIds);
        }
        return changed;
    }

    /**
     * Number of rows matching selection, 0 on failure.
     */
    public int count(String selection, String[] args) {
        MsgDatabase db = getDatabase();
        if (db == null) {
            return 0;
        }
        Cursor cursor = null;
        try {
            cursor = db.query(MsgTables.getTableName(getTableType()), new String[]{"COUNT(*)"}, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            logError("Exception : " + e.getMessage() + ", count " + selection);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    public BaseMessage readMessage(Cursor cursor) {
        BaseMessage message = new BaseMessage();
        message.friendId = cursor.getString(cursor.getColumnIndex("uid"));
        int gidIndex = cursor.getColumnIndex("gid");
        if (gidIndex >= 0) {
            message.groupId = cursor.getString(gidIndex);
        }
        message.msgText = cursor.getString(cursor.getColumnIndex("msg"));
        message.msgStatus = cursor.getInt(cursor.getColumnIndex("status"));
        message.msgLocalTime = cursor.getLong(cursor.getColumnIndex("local_time"));
        message.msgOnlineTime = cursor.getLong(cursor.getColumnIndex("online_time"));
        message.sendOrReceive = cursor.getInt(cursor.getColumnIndex("type"));
        message.type = cursor.getInt(cursor.getColumnIndex("msg_type"));
        message.extra = cursor.getString(cursor.getColumnIndex("extra"));
        message.sendStatus = cursor.getInt(cursor.getColumnIndex("send_status"));
        message.needDisplayTime = cursor.getInt(cursor.getColumnIndex("time_display"));
        message.version = cursor.getInt(cursor.getColumnIndex("version"));
        message.miniVersion = cursor.getInt(cursor.getColumnIndex("miniVersion"));
        message.reserved = cursor.getString(cursor.getColumnIndex("reserved"));
        message.extra1 = cursor.getString(cursor.getColumnIndex("extra1"));
        return message;
    }

    /**
     * The message columns the letter and group tables share, after the table's own key columns.
     */
    public static String messageColumns() {
        return "msg TEXT, status integer, local_time integer, online_time integer, type integer, "
                + "msg_type integer, extra TEXT, send_status integer, time_display integer, "
                + "version integer, miniVersion integer, reserved TEXT, extra1 TEXT";
    }

    public static void appendCondition(StringBuilder selection, String condition) {
        if (selection.length() > 0) {
            selection.append(" AND ");
        }
        selection.append(condition);
    }

    public static String[] concat(String[] first, String[] second) {
        if (second == null || second.length == 0) {
            return first;
        }
        String[] result = new String[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
