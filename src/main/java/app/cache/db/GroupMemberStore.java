/*
 * Manages a group membership table (table index 6 in MsgTables) holding gid, uid, role, timestamp
 * and extra text. It offers a lazily created shared instance and a single delete operation.
 * createTable must have run on the database before deleteMembers has a table to act on.
 */
package app.cache.db;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.data.job.MsgTables;
import app.data.letter.db.store.MsgDatabase;
import app.common.helper.CommonHelper;

import com.ralviria.recordlib.service.util.LogHelper;

@Deprecated
public class GroupMemberStore extends BaseDbStore {

    public static final String TAG = "d.a.k0.c.n.d";

    public static volatile GroupMemberStore instance = null;

    public GroupMemberStore() {
        init();
    }

    /**
     * The shared instance is built on first use; double-checked locking on the volatile field
     * keeps concurrent first calls to one object.
     */
    public static GroupMemberStore getInstance() {
        if (instance == null) {
            synchronized (GroupMemberStore.class) {
                if (instance == null) {
                    instance = new GroupMemberStore();
                }
            }
        }
        return instance;
    }

    public static void createTable(SQLiteDatabase db) {

        LogHelper.d(TAG, CommonHelper.builderOfString("create table = ").append(MsgTables.getTableName(6)).toString());

        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ");
        sql.append(MsgTables.getTableName(6));
        sql.append("(");
        sql.append("_id");
        sql.append(" integer primary key autoincrement,");
        sql.append("gid");
        CommonHelper.appendFourVoid(sql, " TEXT, ", "uid", " TEXT, ", "group_role");
        CommonHelper.appendFourVoid(sql, " integer, ", "last_time", " integer, ", "extra");
        db.execSQL(sql.append(" TEXT );").toString());

        // The composite (gid, uid) index serves both delete filters below: by gid alone, and by
        // gid plus uid.
        db.execSQL("CREATE INDEX IF NOT EXISTS index_member_gid_uid ON " + MsgTables.getTableName(6) + "(gid,uid)");
    }
    /**
     * Returns the number of rows removed, or 0 for an empty groupId or an unavailable database.
     */
    public int deleteMembers(String groupId, String userId) {
        if (TextUtils.isEmpty(groupId)) {
            return 0;
        }

        MsgDatabase conversationTable = getDatabase();
        if (conversationTable == null) {
            return 0;
        }

        String where = null;
        String[] whereArgs = null;
        // An empty userId widens the delete to every member of the group.
        if (TextUtils.isEmpty(userId)) {
            whereArgs = new String[]{groupId};
            where = "gid =? ";
        } else {
            whereArgs = new String[]{groupId, userId};
            where = "gid =? AND uid =? ";
        }
        return conversationTable.delete(MsgTables.getTableName(6), where, whereArgs);
    }
    @Override
    public String getTableName() {
        return "groupmember";
    }
}
