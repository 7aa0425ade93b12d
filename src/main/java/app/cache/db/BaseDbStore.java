package app.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.context.AppContext;
import app.data.job.MsgDbHelper;
import app.data.letter.db.store.MsgDatabase;

import com.app.letter.data.UserInfo;
import com.ralviria.recordlib.service.util.LogHelper;

/**
 * Base of the local message stores. Every store works on the one connection that MsgDbHelper
 * opens; it is shared here and cleared by MsgDbHelper.closeDataBase, so the next getDatabase
 * opens a new one.
 */
public abstract class BaseDbStore {

    public static volatile MsgDatabase readDatabase = null;
    public static volatile MsgDatabase writeDatabase = null;

    public String logTag = "DB:STORE";

    /**
     * Called by each store's constructor. It does not open the database: stores are created
     * from inside MsgDbHelper's open and upgrade callbacks.
     */
    protected void init() {
        logTag = "DB:" + getTableName();
    }

    /**
     * The shared connection, opened on first use; null while no application context is set.
     */
    public MsgDatabase getDatabase() {
        MsgDatabase database = writeDatabase;
        if (database != null) {
            return database;
        }
        synchronized (BaseDbStore.class) {
            if (writeDatabase == null) {
                Context context = AppContext.application;
                if (context == null) {
                    return null;
                }
                SQLiteDatabase sqLiteDatabase = MsgDbHelper.getInstance(context).getWritableDatabase();
                if (sqLiteDatabase != null) {
                    writeDatabase = new MsgDatabase(sqLiteDatabase);
                    readDatabase = writeDatabase;
                }
            }
            return writeDatabase;
        }
    }

    /**
     * A record can be stored only with a user id.
     */
    public boolean isValid(UserInfo userInfo) {
        return userInfo != null && !TextUtils.isEmpty(userInfo.userId);
    }

    public void logError(String msg) {
        LogHelper.d(logTag, msg);
    }

    /**
     * The short name of the store's table, used in its log tag.
     */
    public abstract String getTableName();
}
