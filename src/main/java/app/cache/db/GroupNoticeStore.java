package app.cache.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.data.job.MsgTables;
import app.data.letter.db.store.MsgDatabase;

import com.ralviria.recordlib.service.util.LogHelper;

import java.util.List;

/**
 * Singleton store for group notices in the table named by MsgTables.getTableName(7). Status 2
 * marks an unread notice, 1 a read one.
 */
public class GroupNoticeStore extends BaseDbStore {

    public static final String TAG = "GroupNoticeManager:DB";

    public static volatile GroupNoticeStore instance;

    public GroupNoticeStore() {
        init();
    }

    public static GroupNoticeStore getInstance() {
        if (instance == null) {
            synchronized (GroupNoticeStore.class) {
                if (instance == null) {
                    instance = new GroupNoticeStore();
                }
            }
        }
        return instance;
    }

    /**
     * Leaves an existing table unchanged.
     */
    public static void createTable(SQLiteDatabase db) {
        LogHelper.d(TAG, "create table = " + MsgTables.getTableName(7));
        db.execSQL("CREATE TABLE IF NOT EXISTS " + MsgTables.getTableName(7)
                + "(_id integer primary key autoincrement, gid TEXT, user_id TEXT, notice_type integer, "
                + "notice_content TEXT, notice_time integer, status integer);");
        db.execSQL("CREATE INDEX IF NOT EXISTS index_notice_gid ON " + MsgTables.getTableName(7) + "(gid)");
    }

    /**
     * Marks the unread notices of the given groups read, all groups for a null or empty list.
     * True when any row changed.
     */
    public boolean updateNoticeStatus(List<String> gids) {
        MsgDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        ContentValues cv = new ContentValues();
        cv.put("status", 1);
        boolean changed = false;
        try {
            if (gids == null || gids.isEmpty()) {
                changed = db.update(MsgTables.getTableName(7), cv, "status=2", null) > 0;
            } else {
                for (String gid : gids) {
                    changed |= db.update(MsgTables.getTableName(7), cv, "gid=? AND status=2", new String[]{gid}) > 0;
                }
            }
        } catch (Exception e) {
            logError("Exception : " + e.getMessage() + ", updateNoticeStatus gids : " + gids);
        }
        return changed;
    }

    @Override
    public String getTableName() {
        return "groupnotice";
    }
}
