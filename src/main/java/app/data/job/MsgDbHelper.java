/*
 * Keeps one SQLite file, "msg.db", at schema version 6 through SQLiteOpenHelper and shares it as a
 * lazily built singleton. On each open it caches the connection, creates the feature tables if a
 * user is logged in, and adds every table name found in sqlite_master to tableNames.
 * findTablesWithPrefix filters that list so the upgrade steps can reach tables by prefix.
 * onUpgrade runs before onOpen, so it loads the names itself first. closeDataBase closes the
 * helper and clears the static handles, so the next getInstance builds a new helper.
 */
package app.data.job;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.app.letter.data.DataController;
import com.app.util.BugReportUtil;
import com.ralviria.recordlib.service.util.LogHelper;

import app.cache.db.AccountDataDbManager;
import app.cache.db.BaseDbStore;
import app.cache.db.ConversationStore;
import app.cache.db.GroupNoticeStore;
import app.cache.db.LetterStore;
import app.cache.db.SysMsgDbManager;
import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;

import java.util.ArrayList;

/**
 * @Description 消息数据表
 */
public class MsgDbHelper extends SQLiteOpenHelper {
    /**
     * Cached connection, set by onCreate, onOpen and onUpgrade. While it is set and open,
     * getWritableDatabase returns it instead of asking SQLiteOpenHelper again.
     */
    public SQLiteDatabase database;

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored old version. The upgrade
     * blocks test oldVersion against 5 and 2.
     */
    public static final int version = 6;

    /**
     * Set true only at the end of onOpen and reset to false only in closeDataBase.
     */
    public static volatile boolean dbOpen = false;
    public static volatile MsgDbHelper instance = null;

    /**
     * Double-checked locking on the volatile field. Only the first caller's context builds the
     * helper, and later contexts are ignored until closeDataBase clears instance.
     */
    public static MsgDbHelper getInstance(Context context) {
        MsgDbHelper result = instance;
        if (result == null) {
            synchronized (MsgDbHelper.class) {
                result = instance;
                if (result == null) {
                    result = new MsgDbHelper(context);
                    instance = result;
                }
            }
        }
        return result;
    }

    public MsgDbHelper(Context context) {
        super(context, "msg.db", null, version);
    }

    /**
     * Closing happens only when at least one of the three loaders is non-null and reports state 0.
     * Otherwise nothing is closed or cleared and only the log line runs. When it does close,
     * instance is nulled so getInstance creates a fresh helper, and the BaseDbStore handles are
     * nulled too.
     */
    public void closeDataBase() {
        DataController controller = DataController.getInstance();
        boolean pureMsg = controller.pureMsgTimeoutLoader != null
                && controller.pureMsgTimeoutLoader.getState() == 0;
        boolean m2 = controller.pureMsgFetchLoader != null
                && controller.pureMsgFetchLoader.getState() == 0;
        boolean m3 = controller.msgListLoader != null
                && controller.msgListLoader.getState() == 0;
        boolean isDbWorking = pureMsg || m2 || m3;

        if (isDbWorking) {
            close();
            BaseDbStore.readDatabase = null;
            BaseDbStore.writeDatabase = null;
            instance = null;
            dbOpen = false;
        }
        LogHelper.d("DB:HELPER", "closeDataBase, isDbOpen = ");
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // Calls super again only when there is no cached connection or it has been closed.
        return database != null && database.isOpen() ? database : super.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates no tables; the tables come from createTables in onOpen. The stack trace is
        // logged to show which caller caused the database to be created.
        database = db;
        LogHelper.d("DB:HELPER", CommonHelper.builderOfString("onCreate: ")
                .append(Log.getStackTraceString(new Throwable()))
                .toString());
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Must be assigned before createTables, which reads this field and returns early when it
        // is null.
        database = db;
        super.onOpen(db);
        createTables();
        // Names are added without clearing the list, so names of tables dropped since an earlier
        // load stay in tableNames.
        loadTableNames(db);

        LogHelper.d("DB:HELPER", "onOpen");
        dbOpen = true;
    }


    /**
     * Two data steps run on upgrade. From version 5 or lower, extra_int_2 is set to 0 in every
     * "user_info" table. From version 1, an acc_bubble TEXT column is added to every
     * "account_data" table. For example, 1→6 runs both steps, while 3→6 runs only the first.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        database = db;
        LogHelper.d("DB:HELPER",
                "onUpgrade: oldVersion:" + oldVersion + " newVersion:" + newVersion);

        loadTableNames(db);
        ConversationStore.getInstance();
        ArrayList<String> conversationTbs = findTablesWithPrefix("user_info");
        if (db != null && !conversationTbs.isEmpty() && newVersion > oldVersion && oldVersion <= 5) {
            String tb = null;
            try {
                for (String t : conversationTbs) {
                    StringBuilder builder = new StringBuilder().append("UPDATE ")
                            .append(t)
                            .append(" SET ")
                            .append("extra_int_2")
                            .append("=0");
                    db.execSQL(builder.toString());
                }
            } catch (Exception e) {
                tb = " e == " + e;
                // If any UPDATE fails, all matched conversation tables are dropped and recreated,
                // losing their rows, and the upgrade carries on.
                ConversationStore.dropTables(conversationTbs, db);
                ConversationStore.createTable(db);
                e.printStackTrace();
            }
        }

        LetterStore.getInstance();
        ArrayList<String> letterTbs = findTablesWithPrefix("user_msg");
        if (db != null) {
            letterTbs.isEmpty();
        }

        SysMsgDbManager.getInstance();
        ArrayList<String> sysTbs = findTablesWithPrefix("sys_msg");
        if (db != null) {
            sysTbs.isEmpty();
        }

        AccountDataDbManager.getInstance();
        ArrayList<String> accTbs = findTablesWithPrefix("account_data");
        if (db != null && !accTbs.isEmpty() && newVersion > oldVersion && oldVersion < 2) {
            String tb = null;
            try {
                for (String t : accTbs) {
                    StringBuilder builder = new StringBuilder()
                            .append("ALTER TABLE ")
                            .append(t)
                            .append(" ADD COLUMN ")
                            .append("acc_bubble")
                            .append(" TEXT");
                    db.execSQL(builder.toString());

                    LogHelper.d(AccountDataDbManager.TAG,
                            "ConversationManager on update version " + oldVersion + "->" + newVersion
                                    + "!!! update table= " + t);
                }
            } catch (Exception e) {
                tb = " e == " + e;

                // 加列失败时删表后重建
                try {
                    for (String table : accTbs) {
                        db.execSQL("DROP TABLE " + table);
                        LogHelper.d(AccountDataDbManager.TAG, "dropTable on table = " + table);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                AccountDataDbManager.createTable(db);
            }

        }

        // Here onCreate only re-caches db and logs; it creates no tables.
        onCreate(db);
    }

    /**
     * Reads the name of each row in sqlite_master whose type is 'table'. Empty names and names
     * already listed are skipped. On an exception, the names added so far are kept and the cursor
     * is still closed.
     */
    public final void loadTableNames(SQLiteDatabase db) {
        if (db == null) return;
        Cursor cursor = null;
        try {
            cursor = db.query("sqlite_master", new String[]{"name"}, "type=?",
                    new String[]{"table"}, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        String name = cursor.getString(0);
                        if (!TextUtils.isEmpty(name) && !tableNames.contains(name)) {
                            tableNames.add(name);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Tables are created only for a logged-in user. Otherwise a bug report with the account id and
     * timestamps is sent and no table is made. All creates share one try block, so a failure in
     * one store skips the stores after it.
     */
    public void createTables() {
        if (database == null) return;
        try {
            if (UserAccountManager.instance.isLoggedIn()) {
                ConversationStore.getInstance().createTable(database);
                LetterStore.getInstance().createTable(database);

                SysMsgDbManager.getInstance().createTable(database);

                AccountDataDbManager.getInstance().createTable(database);
                app.cache.db.GroupMemberStore.getInstance().createTable(database);
                app.cache.db.GroupMessageStore.getInstance().createTable(database);
                GroupNoticeStore.getInstance().createTable(database);
            } else {
                BugReportUtil.reportBug(2000, 10,
                        "account id : " + UserAccountManager.instance.getUserId()
                                + "currentTs : " + System.currentTimeMillis()
                                + ", loginTs : " + UserAccountManager.loginTime
                                + ", logoutTs : " + UserAccountManager.lastUpdateTime);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A case-sensitive startsWith match over the loaded names, returned in a new list. The list is
     * empty if loadTableNames has found nothing.
     */
    public final ArrayList<String> findTablesWithPrefix(String prefix) {
        ArrayList<String> tables = new ArrayList<>();
        if (tableNames.isEmpty()) return tables;

        for (String name : tableNames) {
            if (name.startsWith(prefix)) {
                tables.add(name);
            }
        }
        return tables;
    }

    /**
     * Filled only by loadTableNames. findTablesWithPrefix returns nothing useful before that call.
     */
    public ArrayList<String> tableNames = new ArrayList<>();
}
