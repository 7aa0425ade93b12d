package app.cache.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.data.job.DataOperService;
import app.data.job.MsgTables;
import app.data.letter.db.store.MsgDatabase;

import com.app.letter.data.UserInfo;
import com.ralviria.recordlib.service.util.LogHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Singleton store for the profiles of chat partners in the table named by
 * MsgTables.getTableName(5), one row per id and user type. acc_reddot packs the red dot count
 * with the redDotFlag in bit 20 (0x100000).
 */
public class AccountDataDbManager extends BaseDbStore {

    public static final String TAG = "AccountDataManager:DB";

    public static volatile AccountDataDbManager instance;

    public AccountDataDbManager() {
        init();
    }

    public static AccountDataDbManager getInstance() {
        if (instance == null) {
            synchronized (AccountDataDbManager.class) {
                if (instance == null) {
                    instance = new AccountDataDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * Leaves an existing table unchanged; MsgDbHelper adds acc_bubble to tables from before
     * version 2.
     */
    public static void createTable(SQLiteDatabase db) {
        LogHelper.d(TAG, "create table = " + MsgTables.getTableName(5));
        db.execSQL("CREATE TABLE IF NOT EXISTS " + MsgTables.getTableName(5)
                + "(_id integer primary key autoincrement, acc_uid TEXT, acc_type integer, acc_nick TEXT, "
                + "acc_icon TEXT, acc_sex integer, acc_verify integer, acc_level integer, acc_follow integer, "
                + "acc_follow_time integer, acc_extra TEXT, last_gift_time integer, acc_rid_send_to_sid integer, "
                + "acc_age integer, acc_offon integer, acc_reddot integer DEFAULT 0, "
                + "acc_extra_int_1 integer DEFAULT 0, acc_extra_int_2 integer DEFAULT 0, acc_extra_str_1 TEXT, "
                + "acc_bubble TEXT);");
        db.execSQL("CREATE INDEX IF NOT EXISTS index_acc_uid ON " + MsgTables.getTableName(5) + "(acc_uid)");
    }

    public static ContentValues toContentValues(UserInfo userInfo) {
        ContentValues cv = new ContentValues();
        cv.put("acc_uid", userInfo.userId);
        cv.put("acc_type", userInfo.userType);
        cv.put("acc_nick", userInfo.userNickName);
        cv.put("acc_icon", userInfo.icon);
        cv.put("acc_sex", userInfo.userSex);
        cv.put("acc_verify", userInfo.verifyType);
        cv.put("acc_level", userInfo.level);
        cv.put("acc_follow", userInfo.followStatus);
        cv.put("acc_follow_time", userInfo.followTime);
        cv.put("acc_extra", userInfo.extra);
        cv.put("last_gift_time", userInfo.lastGiftTime);
        cv.put("acc_rid_send_to_sid", userInfo.ridSendToSid);
        cv.put("acc_age", userInfo.age);
        cv.put("acc_offon", userInfo.offOn);
        int redDot = userInfo.redDot;
        if (userInfo.redDotFlag == 1) {
            redDot |= 1 << 20;
        }
        cv.put("acc_reddot", redDot);
        cv.put("acc_extra_int_1", userInfo.accExtraInt1);
        cv.put("acc_extra_int_2", userInfo.accExtraInt2);
        cv.put("acc_extra_str_1", userInfo.accExtraStr1);
        cv.put("acc_bubble", userInfo.bubble);
        return cv;
    }

    public static UserInfo readAccount(Cursor cursor) {
        UserInfo info = new UserInfo();
        info.userId = cursor.getString(cursor.getColumnIndex("acc_uid"));
        info.userType = cursor.getInt(cursor.getColumnIndex("acc_type"));
        info.userNickName = cursor.getString(cursor.getColumnIndex("acc_nick"));
        info.icon = cursor.getString(cursor.getColumnIndex("acc_icon"));
        info.userSex = cursor.getInt(cursor.getColumnIndex("acc_sex"));
        info.verifyType = cursor.getInt(cursor.getColumnIndex("acc_verify"));
        info.level = cursor.getInt(cursor.getColumnIndex("acc_level"));
        info.followStatus = cursor.getInt(cursor.getColumnIndex("acc_follow"));
        info.followTime = cursor.getLong(cursor.getColumnIndex("acc_follow_time"));
        info.extra = cursor.getString(cursor.getColumnIndex("acc_extra"));
        info.lastGiftTime = cursor.getLong(cursor.getColumnIndex("last_gift_time"));
        info.ridSendToSid = cursor.getInt(cursor.getColumnIndex("acc_rid_send_to_sid"));
        info.age = cursor.getInt(cursor.getColumnIndex("acc_age"));
        info.offOn = cursor.getInt(cursor.getColumnIndex("acc_offon"));
        int redDot = cursor.getInt(cursor.getColumnIndex("acc_reddot"));
        info.redDot = ~0x100000 & redDot;
        if ((redDot & 0x100000) != 0) {
            info.redDotFlag = 1;
        }
        info.accExtraInt1 = cursor.getInt(cursor.getColumnIndex("acc_extra_int_1"));
        info.accExtraInt2 = cursor.getInt(cursor.getColumnIndex("acc_extra_int_2"));
        info.accExtraStr1 = cursor.getString(cursor.getColumnIndex("acc_extra_str_1"));
        info.bubble = cursor.getString(cursor.getColumnIndex("acc_bubble"));
        return info;
    }

    /**
     * The stored profile with this id and user type, or null.
     */
    public UserInfo findAccount(String uid, int userType) {
        MsgDatabase db = getDatabase();
        if (db == null || TextUtils.isEmpty(uid)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = db.query(MsgTables.getTableName(5), null, "acc_uid=? AND acc_type=?",
                    new String[]{uid, String.valueOf(userType)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return readAccount(cursor);
            }
        } catch (Exception e) {
            logError("Exception : " + e.getMessage() + ", findAccount uid : " + uid);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Inserts a new profile row; invalid records are dropped.
     */
    public void addAccount(UserInfo userInfo) {
        MsgDatabase db = getDatabase();
        if (db == null || !isValid(userInfo)) {
            return;
        }
        try {
            db.insert(MsgTables.getTableName(5), toContentValues(userInfo));
        } catch (Exception e) {
            logError("Exception : " + e.getMessage() + ", addAccount userInfo : " + userInfo);
        }
    }

    public int updateAccount(String uid, int userType, ContentValues cv) {
        MsgDatabase db = getDatabase();
        if (db == null || TextUtils.isEmpty(uid)) {
            return 0;
        }
        try {
            return db.update(MsgTables.getTableName(5), cv, "acc_uid=? AND acc_type=?",
                    new String[]{uid, String.valueOf(userType)});
        } catch (Exception e) {
            logError("Exception : " + e.getMessage() + ", updateAccount uid : " + uid);
            return 0;
        }
    }

    /**
     * Writes each valid profile: an update of its stored row, or an insert when there is none.
     */
    public void saveAccounts(List<UserInfo> userList) {
        if (userList == null) {
            return;
        }
        for (UserInfo userInfo : userList) {
            if (!isValid(userInfo)) {
                continue;
            }
            if (findAccount(userInfo.userId, userInfo.userType) == null) {
                addAccount(userInfo);
            } else {
                updateAccount(userInfo.userId, userInfo.userType, toContentValues(userInfo));
            }
        }
    }

    /**
     * The stored profiles of these ids, keyed by id; an id stored under several user types keeps
     * the last row read. Empty for a null or empty list.
     */
    public HashMap<String, UserInfo> queryAccountsByIds(List<String> uids) {
        HashMap<String, UserInfo> result = new HashMap<String, UserInfo>();
        MsgDatabase db = getDatabase();
        if (db == null || uids == null || uids.isEmpty()) {
            return result;
        }
        Cursor cursor = null;
        try {
            cursor = db.query(MsgTables.getTableName(5), null, "acc_uid IN (" + DataOperService.inPlaceholders(uids.size()) + ")",
                    uids.toArray(new String[0]), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    UserInfo info = readAccount(cursor);
                    result.put(info.userId, info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            logError("Exception : " + e.getMessage() + ", queryAccountsByIds uids : " + uids);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public String getTableName() {
        return "accountdata";
    }
}
