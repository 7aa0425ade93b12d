package app.push.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.push.common.bean.PushMessage;

/**
 * The push messages already received, by push id (table push_msg_table: push_id and the message's
 * JSON as push_content), so that a message delivered twice is shown once. instance is created by its
 * first user; LOCK guards a lookup together with the insert that follows it.
 */
public class PushDatabase extends SQLiteOpenHelper {

    public static final Object LOCK = new Object();

    public static PushDatabase instance;

    public PushDatabase(Context context) {
        super(context, "push_msg.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS push_msg_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, push_id TEXT, push_content BLOB, receive_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the message under its push id; a message without JSON content is not stored. */
    public void insertMessage(PushMessage message) {
        if (message == null || TextUtils.isEmpty(message.jsonContent)) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("push_id", message.getValue("pushid"));
            values.put("push_content", message.jsonContent.getBytes());
            values.put("receive_time", System.currentTimeMillis());
            db.insert("push_msg_table", null, values);
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }
}
