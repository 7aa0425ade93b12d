/*
 * Serves queries, inserts, updates and deletes against several of the app's SQLite databases
 * through one content provider interface. Each call passes its URI to openDatabase, which picks a
 * store's database by the first path segment and wraps it in a DatabaseHolder. checkDatabase
 * rejects a missing handle. The operation then runs on the table named by the last path segment.
 * Writes that change at least one row notify observers of that same URI, and onCreate refuses to
 * start when required app splits are missing.
 */
package com.app.letter.data.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.android.play.core.missingsplits.MissingSplitsManager;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;

import app.cache.db.AccountDataDbManager;
import app.cache.db.ConversationStore;
import app.cache.db.GroupMemberStore;
import app.cache.db.GroupMessageStore;
import app.cache.db.GroupNoticeStore;
import app.cache.db.LetterStore;
import app.cache.db.SysMsgDbManager;
import app.data.letter.db.store.MsgDatabase;

import java.util.List;

/**
 * 数据库链接提供者,提供所有的数据库查询，更新(包含插入 删除)等操作
 */
public class DatabaseProvider extends ContentProvider {

    /**
     * Carries the handle chosen by openDatabase to the CRUD method; database is null when the
     * store returned no database.
     */
    public class DatabaseHolder {
        public DatabaseHolder(SQLiteDatabase db, boolean needClose) {
            database = db;
        }

        public SQLiteDatabase database;
    }

    /**
     * Each field holds the handle from the latest openDatabase call for its segment and is
     * reassigned on every call.
     */
    public SQLiteDatabase userInfoDb = null;
    public SQLiteDatabase msgRecordDb = null;
    public SQLiteDatabase sysMsgDb = null;
    public SQLiteDatabase accountDataDb = null;
    public SQLiteDatabase groupMsgDb = null;
    public SQLiteDatabase groupMemberDb = null;
    public SQLiteDatabase groupNoticeDb =null;

    /**
     * The URI must have exactly two path segments, the database key and the table name, so
     * ".../sysmsg/t" opens SysMsgDbManager's database and the caller then uses table "t".
     * Synchronized so concurrent callers do not interleave writes to the cached fields.
     */
    public final synchronized DatabaseHolder openDatabase(Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() != 2) {
            throw new RuntimeException("uri error");
        }
        if (pathSegments.get(0).equals("userinfo")) {
            userInfoDb = sqlite(ConversationStore.getInstance().getDatabase());
            return new DatabaseHolder(userInfoDb, true);
        } else if (pathSegments.get(0).equals("msgrecord")) {
            msgRecordDb = sqlite(LetterStore.getInstance().getDatabase());
            return new DatabaseHolder(msgRecordDb, true);
        } else if (pathSegments.get(0).equals("sysmsg")) {
            sysMsgDb = sqlite(SysMsgDbManager.getInstance().getDatabase());
            return new DatabaseHolder(sysMsgDb, true);
        } else if (pathSegments.get(0).equals("accountdata")) {
            accountDataDb = sqlite(AccountDataDbManager.getInstance().getDatabase());
            return new DatabaseHolder(accountDataDb, true);
        } else if(pathSegments.get(0).equals("groupmsg")){
            groupMsgDb= sqlite(GroupMessageStore.getInstance().getDatabase());
            return new DatabaseHolder(groupMsgDb,true);
        }else if(pathSegments.get(0).endsWith("groupmember")) {
            groupMemberDb = sqlite(GroupMemberStore.getInstance().getDatabase());
            return new DatabaseHolder(groupMemberDb, true);
        }else if(pathSegments.get(0).endsWith("groupnotice")) {
            groupNoticeDb = sqlite(GroupNoticeStore.getInstance().getDatabase());
            return new DatabaseHolder(groupNoticeDb, true);
        }
        else {
            throw new RuntimeException("uri error");
        }
    }
    /** The stores hand out their MsgDatabase wrapper; null stays null so checkDatabase reports it. */
    public static SQLiteDatabase sqlite(MsgDatabase db) {
        return db == null ? null : db.getSQLiteDatabase();
    }

    /**
     * Precondition for every CRUD method: a null handle becomes a RuntimeException instead of a
     * later NullPointerException.
     */
    public final void checkDatabase(DatabaseHolder holder) {
        if (null == holder.database) {
            throw new RuntimeException("database open failed");
        }
    }


    /**
     * Returns quietly when the provider has no context or resolver. The null observer argument
     * means no observer is excluded from the change notification.
     */
    public final void notifyUriChanged(Uri uri) {
        Context ctx = getContext();
        if (null == ctx) {
            return;
        }

        ContentResolver resolver = ctx.getContentResolver();
        if (null == resolver) {
            return;
        }
        resolver.notifyChange(uri, null);
    }

    /**
     * Falls back to ContentProvider's default, which calls insert once per ContentValues entry and
     * counts the results.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        return super.bulkInsert(uri, values);
    }

    /**
     * Observers are notified only when at least one row was removed; a zero count stays silent.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        DatabaseHolder holder = openDatabase(uri);
        checkDatabase(holder);
        String path = uri.getLastPathSegment();

        int del = holder.database.delete(path, selection, selectionArgs);
        if (del > 0) {
            notifyUriChanged(uri);
        }

        return del;
    }

    /**
     * No MIME types are reported for any URI.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * On success this returns the request URI unchanged, not a row URI. SQLiteDatabase.insert
     * returns -1 on failure, which falls through to null. Only SQLiteCantOpenDatabaseException is
     * caught; other exceptions reach the caller.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        DatabaseHolder holder = openDatabase(uri);
        checkDatabase(holder);

        String path = uri.getLastPathSegment();

        try {
            long rowid = holder.database.insert(path, null, values);
            if (rowid > 0) {
                notifyUriChanged(uri);
                return uri;
            }
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns false when Play Core reports required splits missing. If the check itself throws,
     * the provider still starts and returns true.
     */
    @Override
    public boolean onCreate() {
        boolean ret=true;
        try {
            MissingSplitsManager manager = MissingSplitsManagerFactory.create(getContext());
            if(manager.isMissingRequiredSplits()){
                ret= false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Runs without grouping or having clauses, and the returned cursor belongs to the caller, who
     * must close it.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        DatabaseHolder holder = openDatabase(uri);
        checkDatabase(holder);
        String path = uri.getLastPathSegment();

        return holder.database.query(path, projection, selection, selectionArgs, null, null,
                sortOrder);
    }

    /**
     * Same notify-on-change rule as delete: only a positive row count triggers notifyUriChanged.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        DatabaseHolder holder = openDatabase(uri);
        checkDatabase(holder);
        String path = uri.getLastPathSegment();

        int update = holder.database.update(path, values, selection, selectionArgs);
        if (update > 0) {
            notifyUriChanged(uri);
        }

        return update;
    }
}
