package app.cache.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.data.job.DataOperService;
import app.data.job.MsgTables;
import app.data.letter.db.store.MsgDatabase;

import com.app.letter.data.BaseMessage;
import com.app.letter.data.MessageRecord;
import com.ralviria.recordlib.service.util.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton store for messages from system accounts in the table named by
 * MsgTables.getTableName(2), keyed by sid. Here "type" is the message type and send_rec the
 * direction. Status 2 marks an unread message.
 */
public class SysMsgDbManager extends BaseDbStore {

    public static final String TAG = "SysMsgManager:DB";

    public static volatile SysMsgDbManager instance;

    public SysMsgDbManager() {
        init();
    }

    public static SysMsgDbManager getInstance() {
        if (instance == null) {
            synchronized (SysMsgDbManager.class) {
                if (instance == null) {
                    instance = new SysMsgDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * Leaves an existing table unchanged.
     */
    public static void createTable(SQLiteDatabase db) {
        LogHelper.d(TAG, "create table = " + MsgTables.getTableName(2));
        db.execSQL("CREATE TABLE IF NOT EXISTS " + MsgTables.getTableName(2)
                + "(_id integer primary key autoincrement, sid TEXT, msg TEXT, extra TEXT, type integer, "
                + "status integer, local_time integer, online_time integer, send_rec integer, "
                + "time_display integer, version integer, miniVersion integer, extra1 TEXT, reserved TEXT);");
        db.execSQL("CREATE INDEX IF NOT EXISTS index_sys_sid ON " + MsgTables.getTableName(2) + "(sid)");
    }

    /**
     * A page of messages, newest first. sid null means every system account, status -1 any
     * status. The record always has a list.
     */
    public MessageRecord queryMessages(String sid, int status, int pageSize, int offset) {
        MessageRecord record = new MessageRecord();
        record.msgList = new ArrayList<BaseMessage>();
        MsgDatabase db = getDatabase();
        if (db == null) {
            return record;
        }
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<String>();
        if (!TextUtils.isEmpty(sid)) {
            TimedMsgStore.appendCondition(selection, "sid=?");
            args.add(sid);
        }
        if (status != -1) {
            TimedMsgStore.appendCondition(selection, "status=?");
            args.add(String.valueOf(status));
        }
        Cursor cursor = null;
        try {
            cursor = db.query(MsgTables.getTableName(2), null,
                    selection.length() == 0 ? null : selection.toString(), args.toArray(new String[0]),
                    "online_time DESC LIMIT " + pageSize + " OFFSET " + offset);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    record.msgList.add(readMessage(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            logError("Exception : " + e.getMessage() + ", queryMessages sid : " + sid);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return record;
    }

    /**
     * Gives the unread messages of the given accounts (all for a null or empty list) the new
     * status. True when any row changed.
     */
    public boolean markRead(int newStatus, List<String> sids) {
        MsgDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        ContentValues cv = new ContentValues();
        cv.put("status", newStatus);
        boolean changed = false;
        try {
            if (sids == null || sids.isEmpty()) {
                changed = db.update(MsgTables.getTableName(2), cv, "status=2", null) > 0;
            } else {
                for (String sid : sids) {
                    changed |= db.update(MsgTables.getTableName(2), cv, "sid=? AND status=2", new String[]{sid}) > 0;
                }
            }
        } catch (Exception e) {
            logError("Exception : " + e.getMessage() + ", markRead sids : " + sids);
        }
        return changed;
    }

    /**
     * Deletes the message with this online time and text; the number of rows deleted.
     */
    public int deleteSysMessage(long onlineTime, String msgContent) {
        MsgDatabase db = getDatabase();
        if (db == null) {
            return 0;
        }
        try {
            return db.delete(MsgTables.getTableName(2), "online_time=? AND msg=?",
                    new String[]{String.valueOf(onlineTime), msgContent});
        } catch (Exception e) {
            logError("Exception : " + e.getMessage() + ", deleteSysMessage onlineTime : " + onlineTime);
            return 0;
        }
    }

    /**
     * For each account (all for null), its newest online time and that message's type, as
     * messages whose friendId is the sid.
     */
    public ArrayList<BaseMessage> getLatestTimes(List<String> sids) {
        ArrayList<BaseMessage> list = new ArrayList<BaseMessage>();
        MsgDatabase db = getDatabase();
        if (db == null) {
            return list;
        }
        String selection;
        String[] args = null;
        if (sids == null || sids.isEmpty()) {
            selection = "1=1 GROUP BY sid";
        } else {
            selection = "sid IN (" + DataOperService.inPlaceholders(sids.size()) + ") GROUP BY sid";
            args = sids.toArray(new String[0]);
        }
        Cursor cursor = null;
        try {
            cursor = db.query(MsgTables.getTableName(2), new String[]{"sid", "MAX(online_time)", "type"},
                    selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    BaseMessage message = new BaseMessage();
                    message.friendId = cursor.getString(0);
                    message.msgOnlineTime = cursor.getLong(1);
                    message.type = cursor.getInt(2);
                    list.add(message);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            logError("Exception : " + e.getMessage() + ", getLatestTimes sids : " + sids);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * The time this account's chat last showed a time line, 0 when never.
     */
    public long queryTime(String sid) {
        MsgDatabase db = getDatabase();
        if (db == null || TextUtils.isEmpty(sid)) {
            return 0L;
        }
        Cursor cursor = null;
        try {
            cursor = db.query(MsgTables.getTableName(2), new String[]{"MAX(online_time)"},
                    "sid=? AND time_display=1", new String[]{sid}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            logError("Exception : " + e.getMessage() + ", queryTime sid : " + sid);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0L;
    }

    /** Stores a system message in the columns readMessage reads; false when it was not stored. */
    public boolean addMessage(BaseMessage message) {
        MsgDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("sid", message.friendId);
        values.put("msg", message.msgText);
        values.put("extra", message.extra);
        values.put("type", message.type);
        values.put("status", message.msgStatus);
        values.put("local_time", message.msgLocalTime);
        values.put("online_time", message.msgOnlineTime);
        values.put("send_rec", message.sendOrReceive);
        values.put("time_display", message.needDisplayTime);
        values.put("version", message.version);
        values.put("miniVersion", message.miniVersion);
        values.put("extra1", message.extra1);
        values.put("reserved", message.reserved);
        return db.insert(MsgTables.getTableName(2), values) != -1;
    }

    public BaseMessage readMessage(Cursor cursor) {
        BaseMessage message = new BaseMessage();
        message.friendId = cursor.getString(cursor.getColumnIndex("sid"));
        message.msgText = cursor.getString(cursor.getColumnIndex("msg"));
        message.extra = cursor.getString(cursor.getColumnIndex("extra"));
        message.type = cursor.getInt(cursor.getColumnIndex("type"));
        message.msgStatus = cursor.getInt(cursor.getColumnIndex("status"));
        message.msgLocalTime = cursor.getLong(cursor.getColumnIndex("local_time"));
        message.msgOnlineTime = cursor.getLong(cursor.getColumnIndex("online_time"));
        message.sendOrReceive = cursor.getInt(cursor.getColumnIndex("send_rec"));
        message.needDisplayTime = cursor.getInt(cursor.getColumnIndex("time_display"));
        message.version = cursor.getInt(cursor.getColumnIndex("version"));
        message.miniVersion = cursor.getInt(cursor.getColumnIndex("miniVersion"));
        message.extra1 = cursor.getString(cursor.getColumnIndex("extra1"));
        message.reserved = cursor.getString(cursor.getColumnIndex("reserved"));
        return message;
    }

    @Override
    public String getTableName() {
        return "sysmsg";
    }
}
