package app.cache.db;

import android.database.sqlite.SQLiteDatabase;

import app.data.job.MsgTables;

import com.app.letter.data.MessageRecord;
import com.ralviria.recordlib.service.util.LogHelper;

import java.util.List;

/**
 * Singleton store for group chat messages in the table named by MsgTables.getTableName(4): the
 * letter columns plus gid. Status 2 marks an unread message, 1 a read one.
 */
public class GroupMessageStore extends TimedMsgStore {

    public static final String TAG = "GroupMsgManager:DB";

    public static volatile GroupMessageStore instance;

    public GroupMessageStore() {
        init();
    }

    public static GroupMessageStore getInstance() {
        if (instance == null) {
            synchronized (GroupMessageStore.class) {
                if (instance == null) {
                    instance = new GroupMessageStore();
                }
            }
        }
        return instance;
    }

    /**
     * Leaves an existing table unchanged.
     */
    public static void createTable(SQLiteDatabase db) {
        LogHelper.d(TAG, "create table = " + MsgTables.getTableName(4));
        db.execSQL("CREATE TABLE IF NOT EXISTS " + MsgTables.getTableName(4)
                + "(_id integer primary key autoincrement, gid TEXT, uid TEXT, " + messageColumns() + ");");
        db.execSQL("CREATE INDEX IF NOT EXISTS index_group_msg_gid ON " + MsgTables.getTableName(4) + "(gid)");
    }

    @Override
    public int getTableType() {
        return MsgTables.TYPE_GROUP_MSG;
    }

    @Override
    public String getKeyColumn() {
        return "gid";
    }

    /**
     * Newest first; see TimedMsgStore.queryPage.
     */
    public MessageRecord queryGroupMessages(String gid, int type, int status, int pageSize, int offset) {
        return queryPage(gid, type, status, pageSize, offset);
    }

    public int getUnreadCount() {
        return count("status=2", null);
    }

    /**
     * Marks the messages of the given groups read, all groups for a null or empty list.
     */
    public boolean markGroupsRead(List<String> gids) {
        return markRead(gids, null, null);
    }

    @Override
    public String getTableName() {
        return "groupmsg";
    }
}
