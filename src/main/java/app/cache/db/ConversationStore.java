/*
 * Keeps one row per chat partner in the conversation table, holding the latest message, follow
 * state, user type and unread counts. addConversation looks the uid up with findConversation, then
 * returns, merges into the existing row through compareUserInfo and updateConversation, or inserts
 * a new one. getConversationList reads rows back page by page and can merge in profile fields from
 * AccountDataDbManager. The follow column packs the follow status together with a ridSendToSid
 * flag in bit 0x100000: both writers set that bit, and findConversation and getConversationList
 * clear it when reading. Instance methods that query or write return a neutral value when
 * getDatabase yields null.
 */
package app.cache.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.app.letter.data.BaseMessage;
import com.app.letter.data.UserInfo;
import com.app.user.account.AccountInfo;
import com.ralviria.recordlib.service.util.LogHelper;

import app.data.job.LogTags;
import app.data.job.MsgTables;
import app.data.letter.db.store.MsgDatabase;
import app.data.job.RedundantChatManager;
import app.letter.chat.LetterDispatcher;
import app.letter.message.AppUtils;
import app.crash.PrefsHelper;
import app.context.AppContext;
import app.common.helper.CommonHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ConversationStore extends BaseDbStore
{
    /**
     * Shared instance created lazily by getInstance; volatile so the double-checked locking there
     * publishes a fully constructed object.
     */
    public static volatile ConversationStore instance;

    public ConversationStore()
    {
        init();
    }

    /**
     * Drops each named table in order. Any failure is caught outside the loop, so the remaining
     * tables are not dropped and no exception reaches the caller.
     */
    public static void dropTables(ArrayList<String> tables, SQLiteDatabase db) {
        try {
            try {
                for (String table : tables) {
                    db.execSQL("DROP TABLE " + table);
                    LogHelper.d("ConversationManager:DB", "dropTable on table = " + table);
                }
            } catch (Throwable th) {
                // Rethrown to the outer handler, which prints the exception and swallows it.
                throw th;
            }
        } catch (Exception e) {
            e.printStackTrace();
            String.valueOf(e);
        }
    }

    public static ConversationStore getInstance()
    {
        // The first check avoids locking once the instance exists; the second, under the class
        // lock, keeps two racing threads from each constructing one.
        if (instance == null)
        {
            synchronized (ConversationStore.class)
            {
                if (instance == null)
                {
                    instance = new ConversationStore();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the conversation table (table index 3 in MsgTables) if it is absent, with the uid,
     * follow, last message, user type and spare extra columns that the rest of this class reads
     * and writes; last_msg_type gets DEFAULT 0 here.
     */
    public static void createTable(SQLiteDatabase db)
    {
        LogHelper.d("ConversationManager:DB", CommonHelper.builderOfString("create table = ").append(MsgTables.getTableName(3)).toString());
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ");
        sql.append(MsgTables.getTableName(3));
        sql.append("(");
        sql.append("_id");
        sql.append(" integer primary key autoincrement,");
        sql.append("uid");
        CommonHelper.appendFourVoid(sql, " TEXT, ", "follow", " integer, ", "last_msg");
        CommonHelper.appendFourVoid(sql, " TEXT, ", "last_time", " integer, ", "user_type");
        CommonHelper.appendFourVoid(sql, " integer, ", "msg_table_name", " TEXT, ", "last_msg_type");
        sql.append(" integer DEFAULT ");
        sql.append(0);
        sql.append(", ");
        sql.append("extra1");
        CommonHelper.appendFourVoid(sql, " TEXT,", "extra_int_1", " integer DEFAULT 0, ", "extra_int_2");
        CommonHelper.appendFourVoid(sql, " integer DEFAULT 0, ", "extra_int_3", " integer DEFAULT 0, ", "extra_str_1");
        CommonHelper.appendFourVoid(sql, " TEXT, ", "extra_str_2", " TEXT, ", "extra_str_3");

        db.execSQL(sql.append(" TEXT);").toString());
        // The index on uid backs the uid=? and uid IN (...) lookups, updates and deletes below; IF
        // NOT EXISTS makes a repeated call harmless.
        db.execSQL("CREATE INDEX IF NOT EXISTS index_uid ON " + MsgTables.getTableName(3) + "(uid)");
    }

    
    /**
     * Inserts or updates the conversation for the given user and returns true when the row exists
     * or was written afterwards.
     */
    public boolean addConversation(UserInfo userInfo, BaseMessage message)
    {
        UserInfo internalUserInfo = userInfo.clone();
        // An empty uid is rejected before any database work, and the method returns false.
        if (TextUtils.isEmpty(internalUserInfo.userId))
        {
            return false;
        }
        UserInfo userInfoInDb = findConversation(internalUserInfo.userId);
        if (userInfoInDb != null)
        {
            // A stored row found by uid=? has the same uid, so compareUserInfo gives 1 or 3 here.
            // A result of 1 (follow or last message changed) merges into the row via
            // updateConversation; a result of 3 (unchanged) returns without writing. Both count as
            // success.
            int compareRet = compareUserInfo(userInfoInDb, internalUserInfo);
            if (compareRet == 1)
            {
                logError(LogTags.describeUserMessage(userInfo, null) + " : addConversation update success." );
                updateConversation(internalUserInfo, userInfoInDb, message);
                return true;
            }
            if (compareRet == 3)
            {
                logError(LogTags.describeUserMessage(userInfo, null) + " : addConversation return directly." );
                return true;
            }
        }
        // Reached when no row exists for the uid; -1 stays the result if the insert throws.
        long rows = -1;
        MsgDatabase conversationTable = getDatabase();
        if (conversationTable == null)
        {
            return false;
        }
        ContentValues contentValue = new ContentValues();
        try
        {
            // For a type-1 user who is not followed, the stored pref flag is loaded into
            // RedundantChatManager.checkFlag. If that flag was false and getUnfollowUserCount
            // already reports 1000 or more, the flag is turned on.
            if ((internalUserInfo.userType == 1) && (!(AccountInfo.isFollowed(internalUserInfo.followStatus)) ) )
            {
                Objects.requireNonNull(RedundantChatManager.getInstance());
                if (!(RedundantChatManager.checkFlag = PrefsHelper.getInstance(AppContext.application).getBoolean("db_redun_check_flag", false)) && (getUnfollowUserCount() >= 1000))
                {
                    RedundantChatManager.getInstance().setCheckFlag(true);
                }
            }
            contentValue.put("uid", internalUserInfo.userId);
            // bit 0x100000 of the follow column stores ridSendToSid
            int ii=(internalUserInfo.ridSendToSid==1)?1048576:0;
            // Packs the flag into bit 20. For example, followStatus 50003 with ridSendToSid 1
            // stores 1048576 | 50003 = 1098579, and readers clear that bit to get 50003 back.
            contentValue.put("follow", Integer.valueOf(ii | internalUserInfo.followStatus));
            contentValue.put("last_msg", internalUserInfo.lastMsg);
            contentValue.put("last_time", Long.valueOf(internalUserInfo.lastMsgTime));
            contentValue.put("last_msg_type", Integer.valueOf(internalUserInfo.lastMsgType));
            contentValue.put("user_type", Integer.valueOf(internalUserInfo.userType));
            contentValue.put("extra_int_2", Integer.valueOf(internalUserInfo.unreadGiftCount));
            contentValue.put("extra_int_3", Integer.valueOf(internalUserInfo.unReadNum));
            // extra_str_1 is written from extra2 only when a message accompanies the call;
            // otherwise it is left unset on insert.
            if (message != null)
            {
                contentValue.put("extra_str_1", internalUserInfo.extra2);
            }
            // A greeting (lastMsgType 2) under follow status 50003 sets the greet flag both on the
            // working object and in extra_int_1.
            if ((internalUserInfo.lastMsgType == 2) && (internalUserInfo.followStatus == 50003))
            {
                internalUserInfo.receivedGreetMsg = 1;
                contentValue.put("extra_int_1", Integer.valueOf(1));
            }
            // msg_table_name is the message table for this user type; it is left out when
            // MsgTables gives no name for the type.
            String tableName = MsgTables.getTableName(internalUserInfo.userType);
            if (!(TextUtils.isEmpty(tableName)))
            {
                contentValue.put("msg_table_name", tableName);
            }
            rows = conversationTable.insert(MsgTables.getTableName(3), contentValue);

            // Success is judged by insert returning at least 1. An exception is logged along with
            // the values being written and leaves rows at -1, so the method returns false.
            if (rows >= 1L)
                logError(LogTags.describeUserMessage(userInfo, null) + " : addConversation insert success." );

            else
                logError(LogTags.describeUserMessage(userInfo, null) + " : addConversation insert failure." );


        }
        catch (Exception e)
        {
            e.printStackTrace();
            logError(LogTags.describeUserMessage(userInfo, null) + " : Exception = " + e.getMessage() + ", ContentValue = " + contentValue.toString() );
        }
        return rows >= 1;
    }

    
    /**
     * Returns the row for userId, or null when none exists, the database is unavailable or the
     * query fails. If several rows share the uid, the one with the latest last_time wins.
     */
    public UserInfo findConversation(String userId)
    {
        UserInfo userInfoResult = null;
        MsgDatabase conversationTable = getDatabase();
        if (conversationTable == null)
        {
            return null;
        }
        Cursor cursor = null;
        try
        {
            Cursor queryCursor = conversationTable.query(MsgTables.getTableName(3), null, "uid=?", new String[]{userId}, "last_time DESC");
            cursor = queryCursor;
            if ((cursor.getCount() > 0) && (cursor.moveToFirst()))
            {
                userInfoResult = new UserInfo();
                userInfoResult.userId = cursor.getString(cursor.getColumnIndex("uid"));
                int followCol = cursor.getInt(cursor.getColumnIndex("follow"));
                // Clears bit 0x100000 to recover the plain follow status, and turns that bit into
                // ridSendToSid = 1. For example, a stored 1098579 gives followStatus 50003 and
                // ridSendToSid 1.
                userInfoResult.followStatus = ~0x100000 & followCol;
                if ((followCol & 0x100000 & 0x100000) == 1048576)
                {
                    userInfoResult.ridSendToSid = 1;
                }
                userInfoResult.lastMsg = cursor.getString(cursor.getColumnIndex("last_msg"));
                userInfoResult.lastMsgTime = cursor.getLong(cursor.getColumnIndex("last_time"));
                userInfoResult.lastMsgType = cursor.getInt(cursor.getColumnIndex("last_msg_type"));
                userInfoResult.userType = cursor.getInt(cursor.getColumnIndex("user_type"));
                userInfoResult.receivedGreetMsg = cursor.getInt(cursor.getColumnIndex("extra_int_1"));
                userInfoResult.unreadGiftCount = cursor.getInt(cursor.getColumnIndex("extra_int_2"));
                userInfoResult.unReadNum = cursor.getInt(cursor.getColumnIndex("extra_int_3"));
                userInfoResult.extra2 = cursor.getString(cursor.getColumnIndex("extra_str_1"));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logError("Exception : " + e.getMessage() + ", checkConservationExist uid : " + userId );
        }
        finally
        {
            // Closed in finally so the cursor is released on the found, empty and exception paths
            // alike.
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return userInfoResult;
    }

    
    /**
     * Blanks the last message, time, type and unread count (extra_int_3) for every listed uid in
     * one UPDATE. It builds one ? placeholder per uid, so the ids are bound as arguments. Follow
     * state and the other columns are kept.
     */
    public void resetLastMessages(List<String> targetUids)
    {
        MsgDatabase conversationTable = getDatabase();
        if (conversationTable == null)
        {
            return;
        }

        ContentValues value = new ContentValues();
        value.put("last_msg", "");
        value.put("last_time", Integer.valueOf(0));
        value.put("last_msg_type", Integer.valueOf(0));
        value.put("extra_int_3", Integer.valueOf(0));
        List<String> list = new ArrayList<String>();
        List<String> arrs = new ArrayList<String>();
        for (String uid : targetUids)
        {
            arrs.add(uid);
            list.add("?");
        }
        conversationTable.update(MsgTables.getTableName(3), value, CommonHelper.builderOfString("uid in (").append(TextUtils.join(",", list)).append(")").toString(), arrs.toArray(new String[arrs.size()]));
    }

    
    /**
     * Returns conversations matching targetUids and/or the filter chosen by type, newest first,
     * one entry per uid. size and offset page the result, and appendAccountData merges profile
     * fields afterwards. Errors are logged, and the method returns whatever was collected before
     * the failure.
     */
    public ArrayList<UserInfo> getConversationList(List<String> targetUids, int type, boolean appendAccountData, int size, int offset)
    {
        Set<String> uids = new HashSet<>();
        final ArrayList<UserInfo> resultList = new ArrayList<>();
        String queryParams = String.format("getConversationAndAccountList follow[%d] needAccountData[%b] pageSize[%d] offset[%d]", type, appendAccountData, size, offset);

        logError("start " + queryParams );

        final MsgDatabase conversationTable = getDatabase();
        if (conversationTable == null)
        {
            return resultList;
        }

        // number of selection arguments needed by each conversation type
        int argCount;
        // argCount must equal the number of ? marks the matching case below adds, because the args
        // array is sized from it and bound in full; for example, type 5 binds three values.
        // Unlisted types, including -1, bind none.
        switch(type)
        {
        case 0:
        case 1:
        case 6:
        case 10:
            argCount = 2;
            break;
        case 3:
        case 4:
            argCount = 1;
            break;
        case 5:
            argCount = 3;
            break;
        case 7:
        case 8:
            argCount = 4;
            break;
        default:
            argCount = 0;
            break;
        }

        String orderBy = "last_time DESC";
        // SQLite takes LIMIT and OFFSET after ORDER BY, so they ride on the orderBy string. For
        // example, size 20 and offset 40 give "last_time DESC LIMIT 20 OFFSET 40". When neither
        // value is positive, no limit is added.
        if ((size > 0) || (offset > 0))
        {
            orderBy += (" LIMIT " + size + " OFFSET " + offset);
        }

        Cursor conversationCursor = null;
        try
        {
            StringBuilder where = new StringBuilder();
            String[] args = new String[argCount];
            List<String> selectionArgs = new ArrayList<>();

            // The uid placeholders come first in the clause, so their values enter selectionArgs
            // before the type args. Null uids are skipped in both lists, which keeps the counts
            // matched.
            if ((targetUids != null) && (!targetUids.isEmpty()))
            {
                List<String> marks = new ArrayList<>();
                for (String uid : targetUids)
                {
                    if (uid != null)
                    {
                        selectionArgs.add(uid);
                        marks.add("?");
                    }
                }
                where.append("uid IN (" + TextUtils.join(",", marks) + ")");
                // Type -1 adds no filter, so no AND follows the uid list.
                if (type != -1)
                {
                    where.append(" AND ");
                }
            }

            // Each case writes its filter and fills args in the same order as its ? marks. Type 10
            // is the complement of type 0 on follow status. Types 7 and 8 split type-1 users with
            // follow 50003 or 50009 by whether the last message type is 2.
            switch (type)
            {
                case 0:
                    where.append(" ( follow =? OR follow =?) ");
                    args[0] = String.valueOf(50003);
                    args[1] = String.valueOf(50009);
                    break;
                case 1:
                    where.append(" ( follow =? OR follow =?) ");
                    args[0] = String.valueOf(50001);
                    args[1] = String.valueOf(50008);
                    break;
                case 3:
                    where.append("user_type=? ");
                    args[0] = String.valueOf(1);
                    break;
                case 4:
                    where.append("user_type=? ");
                    args[0] = String.valueOf(4);
                    break;
                case 5:
                    where.append(" ( follow =? OR follow =?) OR user_type =? ");
                    args[0] = String.valueOf(50001);
                    args[1] = String.valueOf(50008);
                    args[2] = String.valueOf(4);
                    break;
                case 6:
                    where.append(" ( user_type =? OR user_type =?) ");
                    args[0] = String.valueOf(1);
                    args[1] = String.valueOf(4);
                    break;
                case 7:
                    where.append("user_type=? AND ((follow =? OR follow =?)) AND last_msg_type !=? ");
                    args[0] = String.valueOf(1);
                    args[1] = String.valueOf(50003);
                    args[2] = String.valueOf(50009);
                    args[3] = String.valueOf(2);
                    break;
                case 8:
                    where.append("user_type=? AND ((follow =? OR follow =?)) AND last_msg_type =? ");
                    args[0] = String.valueOf(1);
                    args[1] = String.valueOf(50003);
                    args[2] = String.valueOf(50009);
                    args[3] = String.valueOf(2);
                    break;
                case 10:
                    where.append(" ( follow !=? AND follow !=? )");
                    args[0] = String.valueOf(50003);
                    args[1] = String.valueOf(50009);
                    break;
                default:
                    break;
            }

            // An empty clause becomes (0=0), so the GROUP BY appended below still follows a valid
            // condition.
            if (TextUtils.isEmpty(where.toString()))
                where.append("(0=0) ");
            // Type args go after any uid args, matching their order in the clause.
            selectionArgs.addAll(Arrays.asList(args));

            // GROUP BY (uid) is carried in the selection string, so it lands after the WHERE
            // condition and the query yields one row per uid.
            conversationCursor = conversationTable.query(MsgTables.getTableName(3), null, where.toString() + "GROUP BY (uid)", selectionArgs.toArray(new String[selectionArgs.size()]), orderBy);
            where.toString();
            Arrays.toString(args);

            if (conversationCursor == null)
            {
                return resultList;
            }
            if ((conversationCursor.getCount() > 0) && (conversationCursor.moveToFirst())) {
                do {
                    UserInfo userInfo = new UserInfo();

                    userInfo.userType = conversationCursor.getInt(conversationCursor.getColumnIndex("user_type"));
                    Objects.requireNonNull(LetterDispatcher.getInstance());
                    // continue inside a do-while jumps to the moveToNext condition, so rows with
                    // user_type 4 or 7 are skipped without stalling the loop.
                    if ((userInfo.userType == 4) || (userInfo.userType == 7))
                        continue;
                    userInfo.userId = conversationCursor.getString(conversationCursor.getColumnIndex("uid"));
                    int followCol = conversationCursor.getInt(conversationCursor.getColumnIndex("follow"));
                    userInfo.followStatus = ~0x100000 & followCol;
                    if ((followCol & 0x100000 & 0x100000) == 1048576)
                    {
                        userInfo.ridSendToSid = 1;
                    }
                    userInfo.lastMsg = conversationCursor.getString(conversationCursor.getColumnIndex("last_msg"));
                    userInfo.lastMsgTime = conversationCursor.getLong(conversationCursor.getColumnIndex("last_time"));
                    userInfo.lastMsgType = conversationCursor.getInt(conversationCursor.getColumnIndex("last_msg_type"));
                    userInfo.receivedGreetMsg = conversationCursor.getInt(conversationCursor.getColumnIndex("extra_int_1"));
                    userInfo.unreadGiftCount = conversationCursor.getInt(conversationCursor.getColumnIndex("extra_int_2"));
                    userInfo.unReadNum = conversationCursor.getInt(conversationCursor.getColumnIndex("extra_int_3"));
                    userInfo.extra2 = conversationCursor.getString(conversationCursor.getColumnIndex("extra_str_1"));
                    // The uid set keeps only the first row seen per uid, and later supplies the id
                    // list for the account lookup.
                    if (!uids.contains(userInfo.userId)) {
                        resultList.add(userInfo);
                        uids.add(userInfo.userId);
                    }
                }while (conversationCursor.moveToNext());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();

            logError( "Exception = " + e.getMessage() + ", userIds = " + (targetUids != null ? targetUids.toString() : "") + ", converType = " + type + ", needAccountData = " + appendAccountData + ", pageSize = " + size + ", offset = " + offset );

        }
        finally
        {
            if (conversationCursor != null)
            {
                conversationCursor.close();
            }
        }
        // Profile fields are merged only when requested and something was found. Conversations
        // without an account entry keep only their conversation fields.
        if (appendAccountData && !resultList.isEmpty())
        {
            logError(CommonHelper.concat2(queryParams, ", result size = ").append(resultList.size()).append(", uidSet size = ").append(uids.size()).toString());
            HashMap<String, UserInfo> accountInfoMap = AccountDataDbManager.getInstance().queryAccountsByIds(new ArrayList<>(uids));

            if (accountInfoMap != null)
            {
                logError(CommonHelper.concat2(queryParams, ", result size = ").append(resultList.size()).append(", uidSet size = ").append(uids.size()).append(", accountData size = ").append(accountInfoMap.size()).toString());

                for (int i = 0; i < resultList.size(); i++)
                {
                    UserInfo userInfo = resultList.get(i);
                    UserInfo accountUserInfo = accountInfoMap.get(userInfo.userId);
                    if (accountUserInfo != null)
                    {
                        userInfo.userNickName = accountUserInfo.userNickName;
                        userInfo.icon = accountUserInfo.icon;
                        userInfo.level = accountUserInfo.level;
                        userInfo.userSex = accountUserInfo.userSex;
                        userInfo.verifyType = accountUserInfo.verifyType;
                        userInfo.extra = accountUserInfo.extra;
                        userInfo.age = accountUserInfo.age;
                        userInfo.redDot = accountUserInfo.redDot;
                        userInfo.offOn = accountUserInfo.offOn;
                        userInfo.lastGiftTime  = accountUserInfo.lastGiftTime;
                        userInfo.wornBadge  = accountUserInfo.wornBadge;
                        userInfo.inBubble  = accountUserInfo.inBubble;
                        userInfo.pinTop  = accountUserInfo.pinTop;
                        userInfo.chatListNum  = accountUserInfo.chatListNum;
                        userInfo.extra1  = accountUserInfo.extra1;
                    }
                }
            }
        }
        logError(CommonHelper.concat3("end ", queryParams, ", result size = ").append(resultList.size()).toString());

        return resultList;
    }

    
    /**
     * Counts type-1 users whose follow column is 50003 or 50009; addConversation compares this
     * figure against 1000. Returns 0 when the database is unavailable, the cursor is empty or the
     * query throws.
     */
    public int getUnfollowUserCount()
    {
        MsgDatabase conversationTable = getDatabase();
        if (conversationTable == null)
        {
            return 0;
        }
        Cursor cursor = null;
        try
        {
            cursor = conversationTable.query(MsgTables.getTableName(3), new String[]{"COUNT(*)"}, "(follow=? OR follow=?) AND user_type=?", new String[]{String.valueOf(50003), String.valueOf(50009), String.valueOf(1)}, null);
            if (cursor != null && cursor.getCount() > 0)
            {
                if (cursor.moveToFirst())
                {
                    return cursor.getInt(0);
                }
                return 0;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logError("Exception : " + e.getMessage() + ", getCurrentUnFollowUserCount" );
            return 0;
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return 0;
    }

    
    // 1: same uid but changed, 2: different uid, 3: same uid and unchanged
    public int compareUserInfo(UserInfo userInfoSrc, UserInfo userInfoDst)
    {
        // Equal uids give 3 only if follow status, last message, its time and its type all match,
        // and give 1 otherwise. Unread and gift counts are not compared, so a change in those
        // alone still yields 3. Different uids give 2.
        if (TextUtils.equals(userInfoSrc.userId, userInfoDst.userId))
        {
            if (userInfoSrc.followStatus == userInfoDst.followStatus && TextUtils.equals(userInfoSrc.lastMsg, userInfoDst.lastMsg) && userInfoSrc.lastMsgTime == userInfoDst.lastMsgTime && userInfoSrc.lastMsgType == userInfoDst.lastMsgType)
            {
                return 3;
            }
            return 1;
        }
        return 2;
    }

    
    /**
     * With a non-empty uid list, deletes only those rows and returns how many were removed. A null
     * or empty list instead clears the whole table. An exception is logged and 0 is returned.
     */
    public int deleteConversations(final List<String> targetUids)
    {
        MsgDatabase conversationTable = getDatabase();
        if (conversationTable == null)
        {
            return 0;
        }
        if (targetUids != null && !targetUids.isEmpty())
        {
            try
            {
                List<String> args = new ArrayList<String>();
                List<String> arrs = new ArrayList<String>();
                for (String uid : targetUids)
                {
                    args.add(uid);
                    arrs.add("?");
                }

                String sql="uid in (" + TextUtils.join(",", arrs) + ")";

                return conversationTable.delete(MsgTables.getTableName(3), sql, args.toArray(new String[args.size()]));
            }
            catch (Exception e)
            {
                logError(CommonHelper.printAndBuilder(e, "Exception : ").append(e.getMessage()).append(", userIds : ").append(targetUids.toString()).toString());
                return 0;
            }
        }

        // On the clearing path, count stays 0 unless the delete removes rows.
        int count = 0;

        LogTags.logUser("clear conversation!", null);

        MsgDatabase conversationTable1 = getDatabase();
        if (conversationTable1 != null)
        {
            try
            {
                int rows = conversationTable1.delete(MsgTables.getTableName(3), null, null);
                if (rows > 0)
                {
                    LogTags.logUser("clear userInfo!", null);
                    count = rows;
                }
            }
            catch (Exception e)
            {
                logError(CommonHelper.printAndBuilder(e, "Exception : ").append(e.getMessage()).append(", clearUserInfo").toString());
            }
        }
        return count;
    }

    
    /**
     * Rewrites the row for userInfo.userId, merging counters with the stored userInfoOld rather
     * than overwriting them.
     */
    public final void updateConversation(UserInfo userInfo, UserInfo userInfoOld, BaseMessage message)
    {
        MsgDatabase conversationTable = getDatabase();
        if (conversationTable == null)
        {
            return;
        }
        try
        {
            ContentValues contentValue = new ContentValues();
            contentValue.put("uid", userInfo.userId);
            // ridSendToSid is sticky: the bit is kept if either the new record or the stored
            // record has it.
            int ii=(userInfo.ridSendToSid == 1||userInfoOld.ridSendToSid == 1)?1048576:0;
            contentValue.put("follow", Integer.valueOf(ii|userInfo.followStatus));
            contentValue.put("last_msg", userInfo.lastMsg);
            contentValue.put("last_time", Long.valueOf(userInfo.lastMsgTime));
            contentValue.put("last_msg_type", Integer.valueOf(userInfo.lastMsgType));
            contentValue.put("user_type", Integer.valueOf(userInfo.userType));
            // Unread counts accumulate; for example, 2 new on top of 3 stored writes 5.
            contentValue.put("extra_int_3", Integer.valueOf(userInfo.unReadNum + userInfoOld.unReadNum));
            // The gift unread count is summed only for lastMsgType 53; for other types,
            // extra_int_2 is left as stored.
            if (userInfo.lastMsgType == 53)
            {
                contentValue.put("extra_int_2", Integer.valueOf(userInfo.unreadGiftCount + userInfoOld.unreadGiftCount));
            }
            // The greet flag is only ever set to 1 here, never cleared.
            if ((userInfo.lastMsgType == 2) || (userInfo.followStatus == 50008))
            {
                contentValue.put("extra_int_1", Integer.valueOf(1));
            }
            if (message != null)
            {
                contentValue.put("extra_str_1", AppUtils.baseMessageToJson(message));
            }

            // Errors are logged with the user's details and otherwise swallowed, so the caller
            // gets no failure signal.
            conversationTable.update(MsgTables.getTableName(3), contentValue, "(uid=? )", new String[]{userInfo.userId});
        }
        catch (Exception e)
        {
            logError(CommonHelper.printAndBuilder(e, "Exception : ").append(e.getMessage()).append(", userInfo : ").append(userInfo.toString()).toString());
        }
    }

    
    @Override
    public String getTableName()
    {
        return "userinfo";
    }

}
