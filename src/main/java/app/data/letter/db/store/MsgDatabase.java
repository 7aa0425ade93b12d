package app.data.letter.db.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The local message database as the stores use it: one open SQLiteDatabase with the query,
 * insert, update and delete calls the stores make.
 */
public class MsgDatabase {

    private final SQLiteDatabase database;

    public MsgDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getSQLiteDatabase() {
        return database;
    }

    /**
     * selection may end in its own GROUP BY clause; orderBy may carry a LIMIT.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return database.query(table, columns, selection, selectionArgs, null, null, orderBy);
    }

    /**
     * The new row id, or -1 on failure.
     */
    public long insert(String table, ContentValues values) {
        return database.insert(table, null, values);
    }

    /**
     * Inserts all rows in one transaction; true when every row went in. One failed row rolls
     * the whole batch back.
     */
    public boolean bulkInsert(String table, ContentValues[] values) {
        if (values == null || values.length == 0) {
            return false;
        }
        database.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (value != null && database.insert(table, null, value) == -1) {
                    return false;
                }
            }
            database.setTransactionSuccessful();
            return true;
        } finally {
            database.endTransaction();
        }
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }
}
