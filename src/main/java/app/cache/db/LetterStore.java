package app.cache.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcelable;
import android.text.TextUtils;

import app.data.job.MsgTables;
import app.data.letter.db.store.MsgDatabase;

import com.app.letter.data.MessageRecord;
import com.app.letter.data.UnReadMsgInfo;
import com.app.letter.view.chat.LetterChatInfo;
import com.ralviria.recordlib.service.util.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton store for private letters, one row per message, in the table named by
 * MsgTables.getTableName(1). Status 2 marks an unread letter, 1 a read one.
 */
public class LetterStore extends TimedMsgStore {

    public static final String TAG = "LetterManager:DB";

    /**
     * A chat keeps at most this many letters once deleteOverflow has run.
     */
    public static final int MAX_MESSAGES = 999;

    public static volatile LetterStore instance;

    public LetterStore() {
        init();
    }

    public static LetterStore getInstance() {
        if (instance == null) {
            synchronized (LetterStore.class) {
                if (instance == null) {
                    instance = new LetterStore();
                }
            }
        }
        return instance;
    }

    /**
     * Leaves an existing table unchanged.
     */
    public static void createTable(SQLiteDatabase db) {
        LogHelper.d(TAG, "create table = " + MsgTables.getTableName(1));
        db.execSQL("CREATE TABLE IF NOT EXISTS " + MsgTables.getTableName(1)
                + "(_id integer primary key autoincrement, uid TEXT, " + messageColumns() + ");");
        db.execSQL("CREATE INDEX IF NOT EXISTS index_letter_uid ON " + MsgTables.getTableName(1) + "(uid)");
    }

    @Override
    public int getTableType() {
        return MsgTables.TYPE_USER_MSG;
    }

    @Override
    public String getKeyColumn() {
        return "uid";
    }

    /**
     * Newest first; see TimedMsgStore.queryPage.
     */
    public MessageRecord queryMessages(String uid, int type, int status, int pageSize, int offset) {
        return queryPage(uid, type, status, pageSize, offset);
    }

    /**
     * One entry per chat with unread letters: its uid, user type 1 and the unread count.
     */
    public ArrayList<UnReadMsgInfo> queryUnReadPage(int pageSize, int offset) {
        ArrayList<UnReadMsgInfo> list = new ArrayList<UnReadMsgInfo>();
        MsgDatabase db = getDatabase();
        if (db == null) {
            return list;
        }
        Cursor cursor = null;
        try {
            cursor = db.query(MsgTables.getTableName(1), new String[]{"uid", "COUNT(*)"},
                    "status=2 GROUP BY uid", null, "uid LIMIT " + pageSize + " OFFSET " + offset);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    UnReadMsgInfo info = new UnReadMsgInfo();
                    info.userId = cursor.getString(0);
                    info.userType = MsgTables.TYPE_USER_MSG;
                    info.count = cursor.getInt(1);
                    list.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            logError("Exception : " + e.getMessage() + ", queryUnReadPage");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Marks the letters of the given chats read (all chats for a null or empty list). A convType
     * limits it to chats whose conversation has that user type.
     */
    public boolean markMsgsRead(List<String> uids, Integer convType) {
        if (convType == null) {
            return markRead(uids, null, null);
        }
        return markRead(uids, "uid IN (SELECT uid FROM " + MsgTables.getTableName(3) + " WHERE user_type=?)",
                new String[]{String.valueOf(convType)});
    }

    /**
     * Unread letters in all chats for follow 0, or only in chats whose conversation has that
     * follow value (the ridSendToSid bit 0x100000 masked off).
     */
    public int getUnreadCount(int follow) {
        if (follow == 0) {
            return count("status=2", null);
        }
        return count("status=2 AND uid IN (SELECT uid FROM " + MsgTables.getTableName(3)
                + " WHERE (follow & ~1048576)=?)", new String[]{String.valueOf(follow)});
    }

    public int getMessageCount(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return 0;
        }
        return count("uid=?", new String[]{uid});
    }

    /**
     * Deletes a chat's oldest letters so that MAX_MESSAGES remain. True when any were deleted.
     */
    public boolean deleteOverflow(int messageCount, String uid) {
        int deleteCount = messageCount - MAX_MESSAGES;
        MsgDatabase db = getDatabase();
        if (deleteCount <= 0 || TextUtils.isEmpty(uid) || db == null) {
            return false;
        }
        try {
            String table = MsgTables.getTableName(1);
            return db.delete(table, "_id IN (SELECT _id FROM " + table
                    + " WHERE uid=? ORDER BY local_time ASC LIMIT " + deleteCount + ")", new String[]{uid}) > 0;
        } catch (Exception e) {
            logError("Exception : " + e.getMessage() + ", deleteOverflow uid : " + uid);
            return false;
        }
    }

    /**
     * Writes the extra1 of a letter chat, matched by uid and online time.
     */
    public void saveLetter(Parcelable parcelable) {
        if (!(parcelable instanceof LetterChatInfo)) {
            return;
        }
        LetterChatInfo chatInfo = (LetterChatInfo) parcelable;
        MsgDatabase db = getDatabase();
        if (db == null || TextUtils.isEmpty(chatInfo.senderId)) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("extra1", chatInfo.extra1);
        try {
            db.update(MsgTables.getTableName(1), cv, "uid=? AND online_time=?",
                    new String[]{chatInfo.senderId, String.valueOf(chatInfo.severTime)});
        } catch (Exception e) {
            logError("Exception : " + e.getMessage() + ", saveLetter contentValue : " + cv);
        }
    }

    @Override
    public String getTableName() {
        return "letter";
    }
}
