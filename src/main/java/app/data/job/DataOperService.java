/*
 * Runs local database jobs for one-to-one letters, system messages, conversations, group messages,
 * group members, group notices and accounts. Each public job method reads its inputs from Intent
 * extras and, when a ResultReceiver is supplied under "result_call_back", reports through it. Many
 * jobs pick a store by an integer selector, and the code pairs each number with one store and one
 * MsgTables table name: 1 letters, 2 system messages, 3 conversations, 4 group messages, 5
 * accounts, 6 group members and 7 group notices. The job methods do their database work on
 * whichever thread calls them; the constructor only starts a named HandlerThread and exposes a
 * Handler on its looper. State shared between jobs lives in the singleton stores, such as the
 * timeCache maps that deletions lock before editing, and in TempDataCache, which passes account
 * lists between jobs by string key.
 */
package app.data.job;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import app.data.common.thread.NamedHandlerThread;
import app.cache.db.AccountDataDbManager;
import app.cache.db.ConversationStore;
import app.cache.db.GroupMemberStore;
import app.cache.db.GroupMessageStore;
import app.cache.db.GroupNoticeStore;
import app.cache.db.LetterStore;
import app.data.letter.db.store.MsgDatabase;
import app.cache.db.SysMsgDbManager;
import app.letter.message.AppUtils;
import app.common.helper.CommonHelper;

import com.app.letter.data.BaseMessage;
import com.app.letter.data.MessageRecord;
import com.app.letter.data.PureMsg;
import com.app.letter.data.UnReadMsgInfo;
import com.app.letter.data.UserInfo;
import com.app.letter.message.rong.LetterMsg;
import com.app.letter.message.rong.LetterSysMsgContent;
import com.app.letter.view.chat.LetterChatInfo;
import com.ralviria.recordlib.service.util.LogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Runs database jobs for letters, conversations, groups and accounts.
 * Results go back through the "result_call_back" receiver: code 1 on success, 2 on failure.
 */
public class DataOperService {
    public static boolean isRunning;
    /**
     * Worker thread and a Handler bound to its looper, both assigned once in the constructor; the
     * job methods below do not post to the handler themselves.
     */
    public HandlerThread handlerThread;
    public Handler handler;

    /**
     * The thread is started in the same expression that assigns it, before getLooper is called,
     * because HandlerThread.getLooper returns null for a thread that was never started and
     * otherwise blocks until the started thread has prepared its looper.
     */
    public DataOperService() {
        (handlerThread = new NamedHandlerThread("DataOperJobService")).start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Deletes one-to-one letter rows for every uid in "request_param", or every letter row when
     * that list is null or empty, and drops the matching timeCache entries. It then either removes
     * the conversations or only resets their last message, chosen by "request_msg_content"
     * (default true). The receiver gets code 1 with the deleted row count, or code 2 when nothing
     * was deleted or the letter database is null. The conversation step runs even when zero letter
     * rows matched, so a code 2 does not mean nothing changed.
     */
    public final void deleteConversations(Intent jobParams) {
        ResultReceiver resultReceiver = jobParams.getParcelableExtra("result_call_back");
        ArrayList<String> uids = jobParams.getStringArrayListExtra("request_param");
        boolean isClearHistoryMsg = jobParams.getBooleanExtra("request_msg_content", true);
        LetterStore letterStore = LetterStore.getInstance();
        MsgDatabase db = letterStore.getDatabase();
        int result = 0;
        if (db != null) {
            if (uids != null && !uids.isEmpty()) {
                for (String uid : uids) {
                    // Counts are summed across uids; for example uids "a" and "b" deleting 3 and 2
                    // rows give a result of 5, which is what the receiver sees as "result_data".
                    result += db.delete(MsgTables.getTableName(1), "uid=?", new String[]{uid});
                    // Every edit of timeCache in this class holds the map's own monitor, in this
                    // branch and in the clear branch below, so per-uid removals and the full clear
                    // never interleave with each other.
                    synchronized (letterStore.timeCache) {
                        // The cache is keyed by the int hashCode of the uid, not by the uid
                        // string, so the key must be computed the same way here as wherever
                        // entries are added.
                        letterStore.timeCache.remove(uid.hashCode());
                    }
                }
            } else {
                // A null selection deletes every row of the letter table, and the returned count
                // becomes the result sent back.
                result = db.delete(MsgTables.getTableName(1), null, null);
                synchronized (letterStore.timeCache) {
                    letterStore.timeCache.clear();
                }
            }
            // The same list, possibly null or empty, is handed on unchanged, so the conversation
            // scope follows the letter deletion scope chosen above.
            if (isClearHistoryMsg) {
                ConversationStore.getInstance().deleteConversations(uids);
            } else {
                ConversationStore.getInstance().resetLastMessages(uids);
            }
        }
        // A result of 0 covers both a null database and a delete that matched nothing; both report
        // code 2.
        if (resultReceiver != null) {
            if (result > 0) {
                Bundle resultData = new Bundle();
                resultData.putInt("result_data", result);
                resultReceiver.send(1, resultData);
            } else {
                resultReceiver.send(2, null);
            }
        }
    }

    /**
     * Stores a batch of PureMsg items: system messages are added one by one to the system message
     * store, the rest are bulk-inserted into the letter table in one call. Every item's user info,
     * system ones included, is then merged into the conversation table and finally saved as
     * accounts. No receiver is used, so failures only reach the stores' error logs.
     */
    public final void saveMessagesAndUsers(Intent jobParams) {
        ArrayList<PureMsg> msgList = jobParams.getParcelableArrayListExtra("request_param");
        if (msgList != null && !msgList.isEmpty()) {
            // Both lists are sized to the input as an upper bound; messageList ends up smaller by
            // the number of system messages.
            ArrayList<UserInfo> userList = new ArrayList<>(msgList.size());
            ArrayList<BaseMessage> messageList = new ArrayList<>(msgList.size());
            for (PureMsg pureMsg : msgList) {
                // system messages (msgType 2) are kept in the system messages' table
                if (pureMsg.msgType == 2) {
                    SysMsgDbManager.getInstance().addMessage(pureMsg.baseMessage);
                } else {
                    messageList.add(pureMsg.baseMessage);
                }
                // The user info is collected for every item, so a user with several messages in
                // the batch appears several times and is looked up once per occurrence in the
                // merge below.
                userList.add(pureMsg.userInfo);
            }
            LetterStore letterStore = LetterStore.getInstance();
            MsgDatabase db = letterStore.getDatabase();
            if (db != null) {
                try {
                    // The array has exactly one slot per non-system message; when the batch held
                    // only system messages it is zero-length and bulkInsert receives an empty
                    // array.
                    ContentValues[] values = new ContentValues[messageList.size()];
                    for (int i = 0; i < messageList.size(); i++) {
                        BaseMessage message = messageList.get(i);
                        values[i] = new ContentValues();
                        values[i].put("uid", message.friendId);
                        values[i].put("msg", message.msgText);
                        values[i].put("status", message.msgStatus);
                        values[i].put("local_time", message.msgLocalTime);
                        values[i].put("online_time", message.msgOnlineTime);
                        values[i].put("type", message.sendOrReceive);
                        values[i].put("msg_type", message.type);
                        values[i].put("extra", message.extra);
                        values[i].put("send_status", message.sendStatus);
                        values[i].put("time_display", message.needDisplayTime);
                        values[i].put("version", message.version);
                        values[i].put("miniVersion", message.miniVersion);
                        values[i].put("reserved", message.reserved);
                        values[i].put("extra1", message.extra1);
                    }
                    // A single bulk insert; any exception while building values or inserting is
                    // caught and logged with the whole message list, and the conversation merge
                    // below still runs.
                    db.bulkInsert(MsgTables.getTableName(1), values);
                } catch (Exception e) {
                    letterStore.logError(CommonHelper.printAndBuilder(e, "Exception : ").append(e.getMessage())
                            .append(", addMsgBatchAndRefreshUserInfo list : ").append(messageList.toString()).toString());
                }
            }
            ConversationStore convStore = ConversationStore.getInstance();
            ArrayList<UserInfo> toInsert = new ArrayList<>();
            for (UserInfo userInfo : userList) {
                // TextUtils.isEmpty treats null as empty, so entries with a null or empty userId
                // never reach the conversation table, though they are still passed to saveAccounts
                // at the end.
                if (TextUtils.isEmpty(userInfo.userId)) {
                    continue;
                }
                // compareUserInfo returning 1 updates the stored row in place, and 3 leaves it
                // alone. Any other result queues the stored row, not the new one, for insert.
                UserInfo oldInfo = convStore.findConversation(userInfo.userId);
                if (oldInfo != null) {
                    int compare = convStore.compareUserInfo(oldInfo, userInfo);
                    if (compare == 1) {
                        convStore.updateConversation(userInfo, oldInfo, null);
                        continue;
                    }
                    if (compare == 3) {
                        continue;
                    }
                    toInsert.add(oldInfo);
                    continue;
                }
                // Users with no stored conversation are queued exactly as received.
                toInsert.add(userInfo);
            }
            MsgDatabase convDb = convStore.getDatabase();
            if (convDb != null) {
                try {
                    // One ContentValues per queued user; columns not put here are left to the
                    // table's defaults on insert.
                    ContentValues[] values = new ContentValues[toInsert.size()];
                    for (int i = 0; i < toInsert.size(); i++) {
                        UserInfo info = toInsert.get(i);
                        values[i] = new ContentValues();
                        values[i].put("uid", info.userId);
                        // bit 20 of "follow" marks ridSendToSid == 1
                        if (info.ridSendToSid == 1) {
                            // For example a followStatus of 50001 with ridSendToSid 1 is stored as
                            // 0x100000 | 50001 = 1048576 + 50001 = 1098577, since 50001 has no bit
                            // at or above bit 20 to collide with.
                            values[i].put("follow", 0x100000 | info.followStatus);
                        } else {
                            values[i].put("follow", info.followStatus);
                        }
                        values[i].put("last_msg", info.lastMsg);
                        values[i].put("last_time", info.lastMsgTime);
                        values[i].put("last_msg_type", info.lastMsgType);
                        values[i].put("user_type", info.userType);
                        // extra_int_2 is written only when lastMsgType is 53; for any other type
                        // the column is not put and keeps the insert default.
                        if (info.lastMsgType == 53) {
                            values[i].put("extra_int_2", info.unreadGiftCount);
                        }
                        // extra_int_3 holds the unread count; updateConversationFlags with
                        // selector 3 and resetUserInfo are the jobs that later bring it back to 0.
                        values[i].put("extra_int_3", info.unReadNum);
                        values[i].put("extra_str_1", info.extraStr1);
                        // extra_int_1 is set to 1 when either condition holds and is otherwise not
                        // put at all, so it never receives an explicit 0 here.
                        if (info.lastMsgType == 2 || info.followStatus == 50008) {
                            values[i].put("extra_int_1", 1);
                        }
                    }
                    // bulkInsert returns a boolean here, and only success is logged; a false
                    // result produces no log line.
                    if (convDb.bulkInsert(MsgTables.getTableName(3), values)) {
                        LogTags.printLog("addConversation bulkInsert succ", null);
                    }
                } catch (Exception e) {
                    convStore.logError(CommonHelper.printAndBuilder(e, "Exception : ").append(e.getMessage())
                            .append(", needInsertUserList : ").append(toInsert.toString()).toString());
                }
            }
            // Accounts are saved from the full user list, whether or not either database was
            // available above.
            AccountDataDbManager.getInstance().saveAccounts(userList);
        }
    }

    /**
     * Pages through the messages of one peer or group in the store chosen by "request_database"
     * (default 1), starting at "request_offset" with "request_page" rows per page, for at most
     * "request_page_num" pages. Each page is sent at once as a MessageRecord with code 1; the loop
     * stops on a null record, an empty or null list, or the page limit. If no page held messages,
     * a code 2 follows. A selector other than 1, 2, 4 or 7 leaves the record null: one code 1 with
     * a null record is sent, the loop breaks, and code 2 follows.
     */
    public final void queryMessagePage(Intent jobParams) {
        int whichDatabase = jobParams.getIntExtra("request_database", 1);
        String userId = jobParams.getStringExtra("request_param");
        int pageSize = jobParams.getIntExtra("request_page", 100);
        int offset = jobParams.getIntExtra("request_offset", 0);
        int pageNum = jobParams.getIntExtra("request_page_num", 1);
        ResultReceiver resultReceiver = jobParams.getParcelableExtra("result_call_back");
        StringBuilder builder = new StringBuilder();
        builder.append("whichDatabase : ");
        builder.append(whichDatabase);
        builder.append(", userId : ");
        builder.append(userId);
        builder.append(", pageSize : ");
        CommonHelper.appendFourParts(builder, pageSize, ", offset : ", offset, ", pageNum : ");
        // The request is logged before validation, so rejected requests still appear in the log.
        LogHelper.d("data_oper_service",
                builder.append(pageNum).append(", resultReceiver : ").append(resultReceiver).toString());
        // Without a peer id or a receiver nothing is queried and nothing is sent.
        if (TextUtils.isEmpty(userId) || resultReceiver == null) {
            return;
        }
        boolean hasMore = false;
        int pageCount = 0;
        MessageRecord messageRecord = null;
        do {
            if (whichDatabase == 1) {
                messageRecord = LetterStore.getInstance().queryMessages(userId, -1, -1, pageSize, offset);
            } else if (whichDatabase == 2) {
                messageRecord = SysMsgDbManager.getInstance().queryMessages(userId, -1, pageSize, offset);
            } else if (whichDatabase == 4) {
                messageRecord = GroupMessageStore.getInstance().queryGroupMessages(userId, -1, -1, pageSize, offset);
            } else if (whichDatabase == 7) {
                // Group notices are read here directly from the notice table rather than through a
                // store method, producing a fresh MessageRecord per page.
                GroupNoticeStore noticeStore = GroupNoticeStore.getInstance();
                messageRecord = new MessageRecord();
                ArrayList<BaseMessage> noticeList = new ArrayList<>(pageSize);
                MsgDatabase db = noticeStore.getDatabase();
                if (db == null) {
                    LogHelper.d("GroupNoticeManager:DB", "getNoticeMessagePage db null");
                } else {
                    // LIMIT and OFFSET ride at the end of the ORDER BY string, which SQLite
                    // accepts; pageSize 100 and offset 0 give "notice_time DESC LIMIT 100 OFFSET
                    // 0", newest notices first.
                    String orderBy = CommonHelper.concat4Mixed("notice_time DESC LIMIT ", pageSize, " OFFSET ", offset);
                    Cursor cursor = null;
                    boolean cursorMissing = false;
                    try {
                        // A null projection returns every column, so the getColumnIndex lookups
                        // below can find each named column.
                        cursor = db.query(MsgTables.getTableName(7), null, null, null, orderBy);
                        if (cursor != null) {
                            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                                do {
                                    BaseMessage message = new BaseMessage();
                                    message.groupId = cursor.getString(cursor.getColumnIndex("gid"));
                                    message.friendId = cursor.getString(cursor.getColumnIndex("user_id"));
                                    message.type = cursor.getInt(cursor.getColumnIndex("notice_type"));
                                    message.msgText = cursor.getString(cursor.getColumnIndex("notice_content"));
                                    message.msgOnlineTime = cursor.getLong(cursor.getColumnIndex("notice_time"));
                                    message.msgStatus = cursor.getInt(cursor.getColumnIndex("status"));
                                    noticeList.add(message);
                                } while (cursor.moveToNext());
                            }
                        } else {
                            LogHelper.d("GroupNoticeManager:DB", "getNoticeMessagePage cursor null");
                            cursorMissing = true;
                        }
                    } catch (Exception e) {
                        LogHelper.d("GroupNoticeManager:DB", "getNoticeMessagePage : " + e.getMessage());
                        noticeStore.logError("Exception : " + e.getMessage() + ", addNoticeMessage baseMessage : "
                                + noticeList.toString());
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // a missing cursor leaves the record without a message list
                    if (!cursorMissing) {
                        messageRecord.msgList = noticeList;
                    }
                }
            }
            offset += (pageSize + 1);
            pageCount++;
            // hasMore is ORed across pages, so once any page held messages it stays true and
            // suppresses the final code 2.
            hasMore |= (messageRecord != null && messageRecord.msgList != null && !messageRecord.msgList.isEmpty());
            // A new Bundle per page, because each one is handed to the receiver as soon as it is
            // sent.
            Bundle resultData = new Bundle();
            resultData.putParcelable("result_data", messageRecord);
            resultReceiver.send(1, resultData);
            // The loop condition dereferences messageRecord, so a null record has to leave the
            // loop here first.
            if (messageRecord == null) {
                break;
            }
        } while (messageRecord.msgList != null && !messageRecord.msgList.isEmpty() && pageCount < pageNum);
        // This code 2 arrives after at least one code 1 carrying an empty or null record, so
        // receivers see both callbacks when nothing was found.
        if (!hasMore) {
            resultReceiver.send(2, null);
        }
    }

    /**
     * Lists the members of the group in "request_param", newest last_time first, and fills each
     * member's profile fields from the account table in one batched lookup. The receiver gets code
     * 1 with the list, or code 2 when the group id is empty, the member database is null or no
     * rows were found. Nothing happens without a receiver.
     */
    public final void queryGroupMembers(Intent jobParams) {
        String groupId = jobParams.getStringExtra("request_param");
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        if (cb != null) {
            GroupMemberStore memberStore = GroupMemberStore.getInstance();
            // The set removes repeated uids so the account lookup asks for each uid once.
            HashSet<String> uidSet = new HashSet<>(100);
            ArrayList<UserInfo> userInfoList = new ArrayList<>();
            boolean empty = TextUtils.isEmpty(groupId);
            Cursor cursor = null;
            MsgDatabase db;
            if (!empty && (db = memberStore.getDatabase()) != null) {
                try {
                    cursor = db.query(MsgTables.getTableName(6), null, "gid=?", new String[]{groupId},
                            "last_time DESC");
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        do {
                            UserInfo info = new UserInfo();
                            info.groupId = cursor.getString(cursor.getColumnIndex("gid"));
                            info.userId = cursor.getString(cursor.getColumnIndex("uid"));
                            info.groupRole = cursor.getInt(cursor.getColumnIndex("group_role"));
                            info.lastMsgTime = cursor.getLong(cursor.getColumnIndex("last_time"));
                            // Every member row is tagged with userType 1 regardless of the stored
                            // data.
                            info.userType = 1;
                            userInfoList.add(info);
                            uidSet.add(info.userId);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    memberStore.logError("Exception : " + e.getMessage() + ", groupId : " + groupId + ", uidList : ");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // The lookup runs even when no member rows were read, with an empty id list.
                HashMap<String, UserInfo> accountMap = AccountDataDbManager.getInstance()
                        .queryAccountsByIds(new ArrayList<>(uidSet));
                // Members with no matching account keep only their group fields; the profile copy
                // is skipped entirely when the account map is null or empty.
                if (!userInfoList.isEmpty() && accountMap != null && !accountMap.isEmpty()) {
                    for (UserInfo info : userInfoList) {
                        UserInfo account = accountMap.get(info.userId);
                        if (account != null) {
                            info.userNickName = account.userNickName;
                            info.icon = account.icon;
                            info.verifyType = account.verifyType;
                            info.level = account.level;
                            info.userSex = account.userSex;
                            info.extra = account.extra;
                        }
                    }
                }
            } else {
                // Setting the list to null folds the no-group and no-database cases into the
                // single code 2 check below.
                userInfoList = null;
            }
            if (userInfoList == null || userInfoList.isEmpty()) {
                cb.send(2, null);
            } else {
                Bundle resultData = new Bundle();
                resultData.putParcelableArrayList("result_data", userInfoList);
                cb.send(1, resultData);
            }
        }
    }

    /**
     * Fetches one page of unread letter summaries from LetterStore and sends code 1 with it
     * whenever a receiver is present, even when the list is null or empty. Its body matches
     * queryUnReadMsgs.
     */
    public final void queryUnReadMsgPage(Intent jobParams) {
        int pageSize = jobParams.getIntExtra("request_page", 100);
        int offset = jobParams.getIntExtra("request_offset", 0);
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        if (cb != null) {
            ArrayList<UnReadMsgInfo> list = LetterStore.getInstance().queryUnReadPage(pageSize, offset);
            Bundle resultData = new Bundle();
            resultData.putParcelableArrayList("result_data", list);
            cb.send(1, resultData);
        }
    }

    /**
     * Streams every letter of one user in fixed pages of 100 rows starting at offset 0, sending
     * each page as a MessageRecord with code 1 until a page comes back null or empty. If no page
     * held messages, code 2 follows the last, empty page.
     */
    public final void queryMessagesByUser(Intent jobParams) {
        String userId = jobParams.getStringExtra("request_param");
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        if (TextUtils.isEmpty(userId) || cb == null) {
            return;
        }
        int offset = 0;
        boolean hasData = false;
        List<BaseMessage> msgList;
        do {
            MessageRecord messageRecord = LetterStore.getInstance().queryMessages(userId, -1,
                    -1, 100, offset);
            offset += 101;
            // hasData is ORed across pages, so one non-empty page is enough to suppress the
            // closing code 2.
            hasData |= (messageRecord.msgList != null && !messageRecord.msgList.isEmpty());
            Bundle bundle = new Bundle();
            bundle.putParcelable("result_data", messageRecord);
            cb.send(1, bundle);
            msgList = messageRecord.msgList;

        } while (msgList != null && !msgList.isEmpty());
        if (!hasData) {
            cb.send(2, null);
        }
    }

    /**
     * Writes the int from "request_param" (default 0) into extra_int_2 of the conversation row for
     * "request_userid", also rewriting uid with the same value. It reports nothing, and a missing
     * conversation row simply means zero rows updated.
     */
    public final void updateMsgStatus(Intent jobParams) {
        String userId = jobParams.getStringExtra("request_userid");
        int msgId = jobParams.getIntExtra("request_param", 0);
        ConversationStore convStore = ConversationStore.getInstance();
        MsgDatabase db = convStore.getDatabase();
        if (db != null) {
            try {
                ContentValues cv = new ContentValues();
                cv.put("uid", userId);
                cv.put("extra_int_2", msgId);
                db.update(MsgTables.getTableName(3), cv, "uid=?", new String[]{userId});
            } catch (Exception e) {
                convStore.logError(CommonHelper.printAndBuilder(e, "Exception : ").append(e.getMessage())
                        .append(", updateMsgStatus userIds : ").append(userId.toString()).toString());
            }
        }
    }

    /**
     * Applies the outcome of a send to one letter (selector 1) or group message (selector 4):
     * send_status, online_time and, when nonzero, a new local_time are written to the row matched
     * by uid, the original local time from "result_time" and the exact message text. When a row
     * changed, the store's time-display marker may be refreshed. The receiver always gets code 1
     * with the updated row count, which is 0 for an empty uid, a null database, another selector
     * or no match.
     */
    public final void updateMsgOnlineTime(Intent jobParams) {
        int whichDataBase = jobParams.getIntExtra("request_database", 1);
        long time = jobParams.getLongExtra("time_online", 0L);
        String uid = jobParams.getStringExtra("request_userid");
        long localTime = jobParams.getLongExtra("result_local_time", 0L);
        long mLocalTime = jobParams.getLongExtra("result_time", 0L);
        String msg = jobParams.getStringExtra("request_msg_content");
        int sendStatus = jobParams.getIntExtra("request_param", 262);
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        if (cb != null) {
            int result = 0;
            if (whichDataBase == 1) {
                LetterStore letterStore = LetterStore.getInstance();
                if (!TextUtils.isEmpty(uid)) {
                    MsgDatabase db = letterStore.getDatabase();
                    if (db != null) {
                        ContentValues cv = new ContentValues();
                        cv.put("send_status", sendStatus);
                        cv.put("online_time", time);
                        // A zero "result_local_time" means the stored local_time is kept rather
                        // than overwritten with 0.
                        if (localTime != 0L) {
                            cv.put("local_time", localTime);
                        }
                        // The row is found by the old local time from "result_time"; SQLite
                        // evaluates the WHERE clause against the values before the update, so the
                        // same statement can also replace local_time.
                        result = db.update(MsgTables.getTableName(1), cv, "uid=? AND local_time=? AND msg =?",
                                new String[]{uid, String.valueOf(mLocalTime), msg});
                        if (result > 0) {
                            // For example with a stored display time timeInfo[1] of 1,000,000 ms,
                            // a new time of 1,600,000 is only 600,000 ms later and leaves it
                            // alone, while 1,900,000 is 900,000 ms later and becomes the new
                            // display time.
                            long[] timeInfo = letterStore.queryTimeDisplay(uid);
                            // show the time again once 15 minutes have passed
                            if (timeInfo[1] == 0L || time - timeInfo[1] >= 900000L) {
                                letterStore.updateTimeDisplay(uid, time);
                            }
                            if (timeInfo[0] != 1L) {
                                letterStore.updateTimeDisplay(uid, timeInfo[1]);
                            }
                        }
                    }
                }
            } else if (whichDataBase == 4) {
                // Same steps as the letter branch, applied to the group message table and
                // GroupMessageStore's time-display data.
                GroupMessageStore groupStore = GroupMessageStore.getInstance();
                if (!TextUtils.isEmpty(uid)) {
                    MsgDatabase db = groupStore.getDatabase();
                    if (db != null) {
                        ContentValues cv = new ContentValues();
                        cv.put("send_status", sendStatus);
                        cv.put("online_time", time);
                        if (localTime != 0L) {
                            cv.put("local_time", localTime);
                        }
                        result = db.update(MsgTables.getTableName(4), cv, "uid=? AND local_time=? AND msg =?",
                                new String[]{uid, String.valueOf(mLocalTime), msg});
                        if (result > 0) {
                            long[] timeInfo = groupStore.queryTimeDisplay(uid);
                            if (timeInfo[1] == 0L || time - timeInfo[1] >= 900000L) {
                                groupStore.updateTimeDisplay(uid, time);
                            }
                            if (timeInfo[0] != 1L) {
                                groupStore.updateTimeDisplay(uid, timeInfo[1]);
                            }
                        }
                    }
                }
            }
            Bundle resultData = new Bundle();
            resultData.putInt("result_data", result);
            cb.send(1, resultData);
        }
    }

    /**
     * Sets send_status (default 2) on the letter row matched by "request_userid", local_time equal
     * to "result_time" and an extra column equal to "request_param". Only selector 1 does
     * anything, and no result is reported.
     */
    public final void updateSendStatus(Intent jobParams) {
        int whichDataBase = jobParams.getIntExtra("request_database", 1);
        String userId = jobParams.getStringExtra("request_userid");
        long time = jobParams.getLongExtra("result_time", 0L);
        String msg = jobParams.getStringExtra("request_param");
        int sendStatus = jobParams.getIntExtra("result_data", 2);
        if (whichDataBase == 1) {
            LetterStore letterStore = LetterStore.getInstance();
            if (!TextUtils.isEmpty(userId)) {
                MsgDatabase db = letterStore.getDatabase();
                if (db != null) {
                    ContentValues cv = new ContentValues();
                    cv.put("send_status", sendStatus);
                    // The last condition compares the extra column, not msg, with the text from
                    // "request_param".
                    db.update(MsgTables.getTableName(1), cv, "uid=? AND local_time=? AND extra =?",
                            new String[]{userId, String.valueOf(time), msg});
                }
            }
        }
    }

    /**
     * Same body as queryUnReadMsgPage: one page of unread letter summaries, sent with code 1
     * whenever a receiver is present.
     */
    public final void queryUnReadMsgs(Intent jobParams) {
        int pageSize = jobParams.getIntExtra("request_page", 100);
        int offset = jobParams.getIntExtra("request_offset", 0);
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        if (cb != null) {
            ArrayList<UnReadMsgInfo> list = LetterStore.getInstance().queryUnReadPage(pageSize, offset);
            Bundle resultData = new Bundle();
            resultData.putParcelableArrayList("result_data", list);
            cb.send(1, resultData);
        }
    }

    /**
     * Marks messages read in the store chosen by "request_param" (default 0): selectors 1, 2, 4
     * and 7 delegate to their stores with the id list, selector 3 zeroes the conversations' unread
     * count column, and any other value marks every letter, system message, group message and
     * notice store at once. The receiver gets code 1 if any store reported a change, otherwise
     * code 2.
     */
    public final void updateConversationFlags(Intent jobParams) {
        boolean result = false;
        int whichDatabase = jobParams.getIntExtra("request_param", 0);
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        ArrayList<String> userIds = jobParams.getStringArrayListExtra("request_userid");
        // getSerializableExtra returns null when the extra is absent, and that null is passed on
        // to markMsgsRead as is.
        Integer convType = (Integer) jobParams.getSerializableExtra("request_conv_type");
        if (whichDatabase == 2) {
            result = SysMsgDbManager.getInstance().markRead(1, userIds);
        } else if (whichDatabase == 1) {
            result = LetterStore.getInstance().markMsgsRead(userIds, convType);
        } else if (whichDatabase == 4) {
            result = GroupMessageStore.getInstance().markGroupsRead(userIds);
        } else if (whichDatabase == 7) {
            result = GroupNoticeStore.getInstance().updateNoticeStatus(userIds);
        } else if (whichDatabase == 3) {
            ConversationStore convStore = ConversationStore.getInstance();
            MsgDatabase db = convStore.getDatabase();
            if (db != null) {
                try {
                    ContentValues cv = new ContentValues();
                    // extra_int_3 is the column saveMessagesAndUsers fills from unReadNum, so
                    // writing 0 clears the stored unread count.
                    cv.put("extra_int_3", 0);
                    if (userIds != null && !userIds.isEmpty()) {
                        boolean updated = false;
                        for (String uid : userIds) {
                            // Ids are updated one by one and the flag is ORed, so the result is
                            // true if at least one uid matched a row; for ids "a" and "b" where
                            // only "b" exists the result is true.
                            updated |= db.update(MsgTables.getTableName(3), cv, "uid=?", new String[]{uid}) > 0;
                        }
                        result = updated;
                    } else if (db.update(MsgTables.getTableName(3), cv, null, null) > 0) {
                        result = true;
                    }
                } catch (Exception e) {
                    convStore.logError(CommonHelper.printAndBuilder(e, "Exception : ").append(e.getMessage())
                            .append(", userIds : ").append(userIds.toString()).toString());
                }
            }
        } else { // 标记所有消息已读
            // The non-short-circuit | makes all four mark-read calls run even when an earlier one
            // already returned true.
            result = SysMsgDbManager.getInstance().markRead(1, null)
                    | LetterStore.getInstance().markMsgsRead(null, null)
                    | GroupMessageStore.getInstance().markGroupsRead(null)
                    | GroupNoticeStore.getInstance().updateNoticeStatus(null);
        }
        if (cb != null) {
            if (result) {
                cb.send(1, null);
            } else {
                cb.send(2, null);
            }
        }
    }

    /**
     * Searches followed accounts, those whose acc_follow is 50001 or 50008, for nicknames
     * containing "request_param", sorted by nickname. The list is parked in TempDataCache and only
     * its key is sent with code 1, so the receiver must look the list up by that key; an empty
     * result, a null database or a failed query sends code 2.
     */
    public final void queryFollowAccounts(Intent jobParams) {
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        if (cb == null) {
            return;
        }
        String matchStr = jobParams.getStringExtra("request_param");
        AccountDataDbManager accountDb = AccountDataDbManager.getInstance();
        ArrayList<UserInfo> list = new ArrayList<>();
        MsgDatabase db = accountDb.getDatabase();
        Cursor cursor = null;
        if (db != null) {
            // The match text is wrapped in % wildcards for a substring search, so "ann" becomes
            // "%ann%"; the two follow values are passed as string arguments.
            String[] args = {CommonHelper.concat3b("%", matchStr, "%"), String.valueOf(50001),
                    String.valueOf(50008)};
            try {
                cursor = db.query(MsgTables.getTableName(5), null,
                        "acc_nick LIKE ? AND (acc_follow =? OR acc_follow =?)", args, "acc_nick ASC");
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        UserInfo info = new UserInfo();
                        info.userId = cursor.getString(cursor.getColumnIndex("acc_uid"));
                        info.userNickName = cursor.getString(cursor.getColumnIndex("acc_nick"));
                        info.icon = cursor.getString(cursor.getColumnIndex("acc_icon"));
                        info.userSex = cursor.getInt(cursor.getColumnIndex("acc_sex"));
                        info.verifyType = cursor.getInt(cursor.getColumnIndex("acc_verify"));
                        info.accExtraStr1 = cursor.getString(cursor.getColumnIndex("acc_extra_str_1"));
                        info.level = cursor.getInt(cursor.getColumnIndex("acc_level"));
                        info.userType = cursor.getInt(cursor.getColumnIndex("acc_type"));
                        info.followStatus = cursor.getInt(cursor.getColumnIndex("acc_follow"));
                        info.followTime = cursor.getLong(cursor.getColumnIndex("acc_follow_time"));
                        info.extra = cursor.getString(cursor.getColumnIndex("acc_extra"));
                        info.lastGiftTime = cursor.getInt(cursor.getColumnIndex("last_gift_time"));
                        info.ridSendToSid = cursor.getInt(cursor.getColumnIndex("acc_rid_send_to_sid"));
                        info.age = cursor.getInt(cursor.getColumnIndex("acc_age"));
                        info.offOn = cursor.getInt(cursor.getColumnIndex("acc_offon"));
                        int redDot = cursor.getInt(cursor.getColumnIndex("acc_reddot"));
                        // bit 20 of "acc_reddot" carries the red dot flag
                        info.redDot = ~0x100000 & redDot;
                        if ((redDot & 0x100000 & 0x100000) == 1048576) {
                            info.redDotFlag = 1;
                        }
                        info.accExtraInt2 = cursor.getInt(cursor.getColumnIndex("acc_extra_int_2"));
                        info.bubble = cursor.getString(cursor.getColumnIndex("acc_bubble"));
                        list.add(info);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
                accountDb.logError("Exception : " + e.getMessage() + ", follow Info : " + list.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Only the cache key crosses the ResultReceiver; the same key scheme is read back by
        // saveAccountBatch through TempDataCache.fetchList.
        if (!list.isEmpty()) {
            Bundle resultData = new Bundle();
            String key = TempDataCache.cacheList(list);
            resultData.putString("result_data", key);
            cb.send(1, resultData);
        } else {
            cb.send(2, null);
        }
    }

    /**
     * Returns one page of followed accounts, acc_follow 50001 or 50008, sorted by nickname, with
     * no name filter. Like queryFollowAccounts it parks the list in TempDataCache and sends only
     * the key with code 1, or sends code 2 when the page is empty or nothing could be read.
     */
    public final void queryFollowAccountPage(Intent jobParams) {
        int pageSize = jobParams.getIntExtra("request_page", 100);
        int offset = jobParams.getIntExtra("request_offset", 0);
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        if (cb == null) {
            return;
        }
        AccountDataDbManager accountDb = AccountDataDbManager.getInstance();
        ArrayList<UserInfo> list = new ArrayList<>();
        MsgDatabase db = accountDb.getDatabase();
        Cursor cursor = null;
        if (db != null) {
            String[] args = {String.valueOf(50001), String.valueOf(50008)};
            // For example pageSize 20 and offset 40 give "acc_nick ASC LIMIT 20 OFFSET 40", which
            // is rows 41 to 60 in nickname order.
            String orderBy = CommonHelper.concat4Mixed("acc_nick ASC LIMIT ", pageSize, " OFFSET ", offset);
            try {
                cursor = db.query(MsgTables.getTableName(5), null, "acc_follow =? OR acc_follow=? ", args, orderBy);
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        UserInfo info = new UserInfo();
                        info.userId = cursor.getString(cursor.getColumnIndex("acc_uid"));
                        info.userNickName = cursor.getString(cursor.getColumnIndex("acc_nick"));
                        info.icon = cursor.getString(cursor.getColumnIndex("acc_icon"));
                        info.userSex = cursor.getInt(cursor.getColumnIndex("acc_sex"));
                        info.verifyType = cursor.getInt(cursor.getColumnIndex("acc_verify"));
                        info.level = cursor.getInt(cursor.getColumnIndex("acc_level"));
                        info.userType = cursor.getInt(cursor.getColumnIndex("acc_type"));
                        info.followStatus = cursor.getInt(cursor.getColumnIndex("acc_follow"));
                        info.followTime = cursor.getLong(cursor.getColumnIndex("acc_follow_time"));
                        info.extra = cursor.getString(cursor.getColumnIndex("acc_extra"));
                        info.lastGiftTime = cursor.getInt(cursor.getColumnIndex("last_gift_time"));
                        info.ridSendToSid = cursor.getInt(cursor.getColumnIndex("acc_rid_send_to_sid"));
                        info.age = cursor.getInt(cursor.getColumnIndex("acc_age"));
                        info.offOn = cursor.getInt(cursor.getColumnIndex("acc_offon"));
                        info.accExtraStr1 = cursor.getString(cursor.getColumnIndex("acc_extra_str_1"));
                        int redDot = cursor.getInt(cursor.getColumnIndex("acc_reddot"));
                        info.redDot = ~0x100000 & redDot;
                        if ((redDot & 0x100000 & 0x100000) == 1048576) {
                            info.redDotFlag = 1;
                        }
                        info.accExtraInt2 = cursor.getInt(cursor.getColumnIndex("acc_extra_int_2"));
                        info.bubble = cursor.getString(cursor.getColumnIndex("acc_bubble"));
                        list.add(info);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
                accountDb.logError("Exception : " + e.getMessage() + ", follow Info : " + list.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        boolean flag = false;
        if (!list.isEmpty()) {
            flag = true;
        }
        if (flag) {
            Bundle resultData = new Bundle();
            String key = TempDataCache.cacheList(list);
            resultData.putString("result_data", key);
            cb.send(1, resultData);
        } else {
            cb.send(2, null);
        }
    }

    /**
     * Answers whether the letter table holds a matching row for "request_userid" and
     * "result_msg_type", sending code 1 with a boolean whenever a receiver is present. The answer
     * is false without querying when the user id is empty or the type extra is absent (-1).
     */
    public final void queryGreetLetterExists(Intent jobParams) {
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        if (cb != null) {
            String sendId = jobParams.getStringExtra("request_userid");
            int letterType = jobParams.getIntExtra("result_msg_type", -1);
            boolean flag = false;
            if (!TextUtils.isEmpty(sendId) && letterType != -1) {
                LetterStore letterStore = LetterStore.getInstance();
                MsgDatabase db = letterStore.getDatabase();
                if (db != null) {
                    Cursor cursor = null;
                    try {
                        cursor = db.query(MsgTables.getTableName(1), new String[]{"msg"},
                                "uid =? AND msg_type= ? AND (msg_type= ? OR msg_type= ?)",
                                new String[]{sendId, String.valueOf(letterType), String.valueOf(2),
                                        String.valueOf(3)}, null);
                        // Only the row count matters, so the projection asks for a single column.
                        if (cursor != null && cursor.getCount() > 0) {
                            flag = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        letterStore.logError("Exception : " + e.getMessage() + ", queryGreetLetterExists sendId : "
                                + sendId + ", letterType : " + letterType);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
            Bundle resultData = new Bundle();
            resultData.putBoolean("result_data", flag);
            cb.send(1, resultData);
        }
    }

    /**
     * Returns, per id in "request_userid", the latest online time of rows with type 2 in letters
     * (selector 1) or group messages (selector 4), the latest notice time for notices (selector
     * 7), or the system store's own answer (selector 2). Each result is a BaseMessage whose
     * friendId carries the id, and the list is sent with code 1.
     */
    public final void queryLatestMsgTimes(Intent jobParams) {
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        if (cb != null) {
            int whichDatabase = jobParams.getIntExtra("request_param", 0);
            ArrayList<String> ids = jobParams.getStringArrayListExtra("request_userid");
            ArrayList<BaseMessage> list = null;
            if (whichDatabase != 2 && whichDatabase != 1) {
                cb.send(2, null);
            }
            if (ids == null || ids.isEmpty()) {
                cb.send(2, null);
            }
            Bundle resultData = new Bundle();
            if (whichDatabase == 1) {
                LetterStore letterStore = LetterStore.getInstance();
                if (ids != null && !ids.isEmpty()) {
                    MsgDatabase db = letterStore.getDatabase();
                    if (db != null) {
                        list = new ArrayList<>();
                        Cursor cursor = null;
                        try {
                            cursor = db.query(MsgTables.getTableName(1),
                                    new String[]{"uid", "MAX(online_time)", "msg_type"},
                                    "uid IN (" + inPlaceholders(ids.size()) + ") AND type = 2 GROUP BY uid",
                                    ids.toArray(new String[0]), null);
                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                do {
                                    BaseMessage message = new BaseMessage();
                                    message.friendId = cursor.getString(0);
                                    message.msgOnlineTime = cursor.getLong(1);
                                    // In SQLite, a bare column in a query with a single MAX
                                    // aggregate takes its value from the row that holds the
                                    // maximum, so msg_type belongs to the newest message of that
                                    // uid.
                                    message.type = cursor.getInt(2);
                                    list.add(message);
                                } while (cursor.moveToNext());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            letterStore.logError("Exception : " + e.getMessage() + ", getLatestMsgTime uids : "
                                    + ids.toString());
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
            } else if (whichDatabase == 4) {
                GroupMessageStore groupStore = GroupMessageStore.getInstance();
                if (ids != null && !ids.isEmpty()) {
                    MsgDatabase db = groupStore.getDatabase();
                    if (db != null) {
                        list = new ArrayList<>();
                        Cursor cursor = null;
                        try {
                            cursor = db.query(MsgTables.getTableName(4), new String[]{"gid", "MAX(online_time)"},
                                    "gid IN (" + inPlaceholders(ids.size()) + ") AND type = 2 GROUP BY gid",
                                    ids.toArray(new String[0]), null);
                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                do {
                                    BaseMessage message = new BaseMessage();
                                    message.groupId = cursor.getString(0);
                                    // The group id is copied into friendId as well, so callers
                                    // that key results by friendId can treat group entries like
                                    // peer entries.
                                    message.friendId = cursor.getString(0);
                                    message.msgOnlineTime = cursor.getLong(1);
                                    list.add(message);
                                } while (cursor.moveToNext());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            groupStore.logError("Exception : " + e.getMessage() + ", getLatestMsgTime groupIds : "
                                    + ids.toString());
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
            } else if (whichDatabase == 2) {
                // The id list goes to the system store unchecked, possibly null or empty.
                list = SysMsgDbManager.getInstance().getLatestTimes(ids);
            } else if (whichDatabase == 7) {
                GroupNoticeStore noticeStore = GroupNoticeStore.getInstance();
                if (ids != null && !ids.isEmpty()) {
                    MsgDatabase db = noticeStore.getDatabase();
                    if (db != null) {
                        list = new ArrayList<>();
                        Cursor cursor = null;
                        try {
                            cursor = db.query(MsgTables.getTableName(7), new String[]{"gid", "MAX(notice_time)"},
                                    "gid IN (" + inPlaceholders(ids.size()) + ") GROUP BY gid",
                                    ids.toArray(new String[0]), null);
                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                do {
                                    BaseMessage message = new BaseMessage();
                                    message.groupId = cursor.getString(0);
                                    message.friendId = cursor.getString(0);
                                    message.msgOnlineTime = cursor.getLong(1);
                                    list.add(message);
                                } while (cursor.moveToNext());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            noticeStore.logError("Exception : " + e.getMessage() + ", getLatestNoticeTime groupIds : "
                                    + ids.toString());
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
            }
            // The list is null when no branch built one, for example with a null database or an
            // empty id list, and the bundle then carries null.
            resultData.putParcelableArrayList("result_data", list);
            cb.send(1, resultData);
        }
    }

    /**
     * Builds the comma-separated "?" list for an SQL IN clause: 3 gives "?,?,?" and 0 gives an
     * empty string. Every caller here passes the size of an id list it has already checked to be
     * non-empty.
     */
    public static String inPlaceholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append('?');
        }
        return sb.toString();
    }

    /**
     * Sends code 1 with the latest times from the system store for all senders, asking with a null
     * id list.
     */
    public final void queryLatestSysMsgTimes(Intent jobParams) {
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        if (cb != null) {
            ArrayList<BaseMessage> list = SysMsgDbManager.getInstance().getLatestTimes(null);
            Bundle resultData = new Bundle();
            resultData.putParcelableArrayList("result_data", list);
            cb.send(1, resultData);
        }
    }

    /**
     * Writes the conversation from "request_param" through ConversationStore, passing an empty
     * UserInfo as the second argument; a missing extra does nothing and no result is sent.
     */
    public final void updateUser(Intent jobParams) {
        UserInfo conv = jobParams.getParcelableExtra("request_param");
        if (conv != null) {
            ConversationStore.getInstance().updateConversation(conv, new UserInfo(), null);
        }
    }

    /**
     * Removes the conversation of a user whose userType is 4, as set by blockAccount; other types,
     * a missing extra or a null group message database leave everything unchanged.
     */
    public final void updateBlockedUser(Intent jobParams) {
        UserInfo userInfo = jobParams.getParcelableExtra("request_param");
        if (userInfo != null && userInfo.userType == 4 && GroupMessageStore.getInstance().getDatabase() != null) {
            ConversationStore.getInstance().deleteConversations(Collections.singletonList(userInfo.userId));
        }
    }

    /**
     * Hands the group id from "request_gid" to GroupMemberStore.deleteMembers with a null second
     * argument; no result is sent.
     */
    public final void removeGroup(Intent jobParams) {
        String groupId = jobParams.getStringExtra("request_gid");
        GroupMemberStore.getInstance().deleteMembers(groupId, null);
    }

    /**
     * Deletes group message rows for every id in "request_param", matched against the gid column,
     * or every group message row when the list is null or empty, and drops their timeCache
     * entries. The same ids then have their conversations deleted or their last message reset,
     * chosen by "request_msg_content" (default true). The receiver gets code 1 with the deleted
     * row count, or code 2 when nothing was deleted or the database is null.
     */
    public final void removeGroupMembers(Intent jobParams) {
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        List<String> uids = jobParams.getStringArrayListExtra("request_param");
        boolean clearHistoryMsg = jobParams.getBooleanExtra("request_msg_content", true);
        GroupMessageStore groupStore = GroupMessageStore.getInstance();
        MsgDatabase db = groupStore.getDatabase();
        int result = 0;
        if (db != null) {
            if (uids != null && !uids.isEmpty()) {
                for (String gid : uids) {
                    result += db.delete(MsgTables.getTableName(4), "gid=?", new String[]{gid});
                    // Same locking rule as in deleteConversations: the group store's timeCache is
                    // edited only while holding its own monitor.
                    synchronized (groupStore.timeCache) {
                        groupStore.timeCache.remove(gid.hashCode());
                    }
                }
            } else {
                result = db.delete(MsgTables.getTableName(4), null, null);
                synchronized (groupStore.timeCache) {
                    groupStore.timeCache.clear();
                }
            }
            if (result >= 0) {
                if (clearHistoryMsg) {
                    ConversationStore.getInstance().deleteConversations(uids);
                } else {
                    ConversationStore.getInstance().resetLastMessages(uids);
                }
            }
        }
        if (cb != null) {
            if (result > 0) {
                Bundle resultData = new Bundle();
                resultData.putInt("result_data", result);
                cb.send(1, resultData);
            } else {
                cb.send(2, null);
            }
        }
    }

    /**
     * Finds system messages whose extra1 contains the message id parsed from the extra1 of the
     * LetterSysMsgContent in "request_param", reading each row through the store's readMessage.
     * The list is sent with code 1 and is empty when nothing matched or the database is null.
     */
    public final void queryMsgsByExtra(Intent jobParams) {
        LetterSysMsgContent sysMsgContent = jobParams.getParcelableExtra("request_param");
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        SysMsgDbManager sysStore = SysMsgDbManager.getInstance();
        String key = AppUtils.parseMessageId(sysMsgContent.extra1);
        ArrayList<BaseMessage> list = new ArrayList<>();
        MsgDatabase db = sysStore.getDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                // The parsed key is wrapped in % wildcards, so any row whose extra1 contains it
                // anywhere matches; updateSysMsgExtra uses the same match.
                cursor = db.query(MsgTables.getTableName(2), null, "extra1 LIKE ? ",
                        new String[]{"%" + key + "%"}, null);
                if (cursor != null && cursor.getCount() > 0 & cursor.moveToFirst()) {
                    do {
                        list.add(sysStore.readMessage(cursor));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("result_data", list);
        cb.send(1, bundle);
    }

    /**
     * Saves one account: invalid input is ignored, an account with no row for its (userId,
     * userType) pair is added, and an existing one is updated in place. On update, nickname, icon,
     * extra and accExtraStr1 are written only when non-empty so blanks never erase stored text,
     * while sex, level, verify type, accExtraInt1 and the red dot are always written.
     */
    public final void saveAccountInfo(Intent jobParams) {
        UserInfo userInfo = jobParams.getParcelableExtra("request_param");
        AccountDataDbManager accountDb = AccountDataDbManager.getInstance();
        if (!accountDb.isValid(userInfo)) {
            return;
        }
        UserInfo oldData = accountDb.findAccount(userInfo.userId,
                userInfo.userType);
        if (oldData == null) {
            accountDb.addAccount(userInfo);
        } else {
            ContentValues cv = new ContentValues();
            cv.put("acc_uid", userInfo.userId);
            if (!TextUtils.isEmpty(userInfo.userNickName)) {
                cv.put("acc_nick", userInfo.userNickName);
            }
            if (!TextUtils.isEmpty(userInfo.icon)) {
                cv.put("acc_icon", userInfo.icon);
            }
            cv.put("acc_sex", userInfo.userSex);
            cv.put("acc_level", userInfo.level);
            cv.put("acc_verify", userInfo.verifyType);
            if (!TextUtils.isEmpty(userInfo.extra)) {
                cv.put("acc_extra", userInfo.extra);
            }
            cv.put("acc_extra_int_1", userInfo.accExtraInt1);
            if (!TextUtils.isEmpty(userInfo.accExtraStr1)) {
                cv.put("acc_extra_str_1", userInfo.accExtraStr1);
            }
            int redDot = userInfo.redDot;
            if (userInfo.redDotFlag == 1) {
                // The red dot flag is packed into bit 20, the same bit the query methods unpack;
                // redDot 3 with flag 1 is stored as 3 | 1048576 = 1048579.
                redDot |= 1 << 20;
            }
            cv.put("acc_reddot", redDot);
            accountDb.updateAccount(userInfo.userId, userInfo.userType, cv);
        }
    }

    /**
     * Looks up accounts for the ids in "request_param" and returns them in the order of that list,
     * skipping ids with no account; a repeated id appears once per occurrence. The list, possibly
     * empty, is sent with code 1 when a receiver is present.
     */
    public final void queryAccountsByIds(Intent jobParams) {
        ArrayList<String> uids = jobParams.getStringArrayListExtra("request_param");
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        HashMap<String, UserInfo> userInfoMap = AccountDataDbManager.getInstance().queryAccountsByIds(uids);
        ArrayList<UserInfo> list = new ArrayList<>();
        if (userInfoMap != null) {
            for (String uid : uids) {
                UserInfo info = userInfoMap.get(uid);
                if (info != null) {
                    list.add(info);
                }
            }
        }
        if (cb != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("result_data", list);
            cb.send(1, bundle);
        }
    }

    /**
     * Passes the group id and the non-empty operation string from "request_param" to
     * GroupMemberStore.deleteMembers; an empty operation does nothing.
     */
    public final void updateGroupAttr(Intent jobParams) {
        String gid = jobParams.getStringExtra("request_gid");
        String operation = jobParams.getStringExtra("request_param");
        if (TextUtils.isEmpty(operation)) {
            return;
        }
        GroupMemberStore.getInstance().deleteMembers(gid, operation);
    }

    /**
     * For each id in "request_param" that has a conversation, clears its last message text, time
     * and type and its unread counters, then writes it back and logs the reset. Ids without a
     * conversation are skipped and nothing is reported.
     */
    public final void resetUserInfo(Intent jobParams) {
        ArrayList<String> ids = jobParams.getStringArrayListExtra("request_param");
        ConversationStore convStore = ConversationStore.getInstance();
        if (ids != null && !ids.isEmpty()) {
            for (String id : ids) {
                UserInfo info = convStore.findConversation(id);
                if (info != null) {
                    info.lastMsg = "";
                    info.lastMsgTime = 0L;
                    info.lastMsgType = 0;
                    info.unReadNum = 0;
                    info.extraInt2 = 0;
                    convStore.updateConversation(info, new UserInfo(), null);
                    LogHelper.d("ConversationManager:DB", "Reset UserInfo name:" + info.userNickName + "  id:" + id);
                }
            }
        }
    }

    public final void blockAccount(Intent jobParams) {
        UserInfo userInfo = jobParams.getParcelableExtra("request_param");
        if (userInfo == null) {
            return;
        }
        // userType 4 is the type that updateBlockedUser acts on and that removeAccount deletes, so
        // the stored row is findable by those jobs.
        userInfo.userType = 4;
        AccountDataDbManager.getInstance().addAccount(userInfo);
    }

    /**
     * Deletes only the type-4 account row for the uid in "request_param"; rows of other types for
     * the same uid stay in place.
     */
    public final void removeAccount(Intent jobParams) {
        String uid = jobParams.getStringExtra("request_param");
        AccountDataDbManager accountDb = AccountDataDbManager.getInstance();
        MsgDatabase db = accountDb.getDatabase();
        if (db != null) {
            String[] args = {uid, String.valueOf(4)};
            try {
                db.delete(MsgTables.getTableName(5), "acc_uid=? AND acc_type=? ", args);
            } catch (Exception e) {
                accountDb.logError(CommonHelper.printAndBuilder(e, "Exception : ").append(e.getMessage())
                        .append(", removeAccountInfo  : ").append(uid).append(", userType : ").append(4).toString());
            }
        }
    }

    /**
     * Rewrites one group notice. The row is found by gid, the old user id from "request_userid"
     * and the old type from "request_param"; its user_id, content, type and time are then replaced
     * with "result_userid", "request_msg_content", "result_msg_type" and "time_online". Because
     * the old user id and type are both match keys and overwritten values, the update works only
     * while the caller supplies their previous values.
     */
    public final void updateNoticeContent(Intent jobParams) {
        String groupId = jobParams.getStringExtra("request_gid");
        String noticeId = jobParams.getStringExtra("request_userid");
        int noticeType = jobParams.getIntExtra("request_param", 0);
        String newUserId = jobParams.getStringExtra("result_userid");
        int msgType = jobParams.getIntExtra("result_msg_type", 0);
        String content = jobParams.getStringExtra("request_msg_content");
        long onlineTime = jobParams.getLongExtra("time_online", 0L);
        GroupNoticeStore noticeStore = GroupNoticeStore.getInstance();
        MsgDatabase db = noticeStore.getDatabase();
        if (db != null) {
            ContentValues cv = new ContentValues();
            cv.put("user_id", newUserId);
            cv.put("notice_content", content);
            cv.put("notice_type", msgType);
            cv.put("notice_time", onlineTime);
            String[] args = {groupId, noticeId, String.valueOf(noticeType)};
            try {
                db.update(MsgTables.getTableName(7), cv, "gid=? AND user_id=? AND notice_type=?", args);
            } catch (Exception e) {
                noticeStore.logError(CommonHelper.printAndBuilder(e, "Exception : ").append(e.getMessage())
                        .append(", updateNoticeContent ContentValues : ").append(cv.toString()).toString());
            }
        }
    }

    /**
     * Deletes the notices of the group in "request_gid" whose user_id equals "request_userid" and
     * whose notice_type equals "request_param"; an empty group id or null database does nothing.
     */
    public final void deleteGroupNotice(Intent jobParams) {
        String groupId = jobParams.getStringExtra("request_gid");
        String msgContent = jobParams.getStringExtra("request_userid");
        int noticeType = jobParams.getIntExtra("request_param", 0);
        GroupNoticeStore noticeStore = GroupNoticeStore.getInstance();
        if (!TextUtils.isEmpty(groupId)) {
            MsgDatabase db = noticeStore.getDatabase();
            if (db != null) {
                db.delete(MsgTables.getTableName(7), "gid=? AND user_id=? AND notice_type=?",
                        new String[]{groupId, msgContent, String.valueOf(noticeType)});
            }
        }
    }

    /**
     * Deletes every notice of the group id in "request_param"; failures are only logged.
     */
    public final void removeGroupNotices(Intent jobParams) {
        String groupId = jobParams.getStringExtra("request_param");
        GroupNoticeStore noticeStore = GroupNoticeStore.getInstance();
        MsgDatabase db = noticeStore.getDatabase();
        if (db != null) {
            String[] args = {groupId};
            try {
                db.delete(MsgTables.getTableName(7), "gid=?", args);
            } catch (Exception e) {
                noticeStore.logError(CommonHelper.printAndBuilder(e, "Exception : ").append(e.getMessage())
                        .append(", removeGroupNotices groupId : ").append(groupId).toString());
            }
        }
    }

    /**
     * Routes the parcelable in "request_param" by type: a LetterMsg is saved through LetterStore.
     * A LetterChatInfo from a system sender updates extra1 of the system row with that sid and
     * online time, one with no group id is saved through LetterStore, and one with a group id
     * updates extra1 of the group row matched by gid, sender and online time. The two instanceof
     * checks are independent, so an object of both types takes both paths.
     */
    public final void updateExtra1(Intent jobParams) {
        Parcelable parcelable = jobParams.getParcelableExtra("request_param");
        if (parcelable != null) {
            if (parcelable instanceof LetterMsg) {
                LetterStore.getInstance().saveLetter(parcelable);
            }
            if (parcelable instanceof LetterChatInfo) {
                LetterChatInfo chatInfo = (LetterChatInfo) parcelable;
                if (LetterSysMsgContent.SYSTEM_IDS.contains(chatInfo.senderId)) {
                    SysMsgDbManager sysStore = SysMsgDbManager.getInstance();
                    MsgDatabase db = sysStore.getDatabase();
                    if (db != null) {
                        String uid = chatInfo.senderId;
                        String extra1 = chatInfo.extra1;
                        // The server time is formatted as a decimal string with an empty suffix,
                        // since the WHERE arguments must be strings.
                        String onlineTime = CommonHelper.appendLongStr(new StringBuilder(), chatInfo.severTime, "");
                        ContentValues cv = new ContentValues();
                        cv.put("extra1", extra1);
                        try {
                            db.update(MsgTables.getTableName(2), cv, "sid=? AND online_time=?",
                                    new String[]{uid, String.valueOf(onlineTime)});
                        } catch (Exception e) {
                            sysStore.logError(CommonHelper.printAndBuilder(e, "Exception : ").append(e.getMessage())
                                    .append(", updateExtra1 contentValue : ").append(cv.toString()).toString());
                        }
                    }
                } else if (TextUtils.isEmpty(chatInfo.groupId)) {
                    LetterStore.getInstance().saveLetter(parcelable);
                } else {
                    GroupMessageStore groupStore = GroupMessageStore.getInstance();
                    MsgDatabase db = groupStore.getDatabase();
                    if (db != null) {
                        String gid = chatInfo.groupId;
                        String uid = chatInfo.senderId;
                        String extra1 = chatInfo.extra1;
                        String onlineTime = CommonHelper.appendLongStr(new StringBuilder(), chatInfo.severTime, "");
                        ContentValues cv = new ContentValues();
                        cv.put("extra1", extra1);
                        try {
                            db.update(MsgTables.getTableName(4), cv, "gid =? AND uid=? AND online_time=?",
                                    new String[]{gid, uid, String.valueOf(onlineTime)});
                        } catch (Exception e) {
                            groupStore.logError(CommonHelper.printAndBuilder(e, "Exception : ").append(e.getMessage())
                                    .append(", updateExtra1 groupMsg : ").append(parcelable.toString()).toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces extra1 with the new value on every system message whose extra1 contains the id
     * parsed from it, using the same wildcard match as queryMsgsByExtra. Failures are printed
     * only, and nothing is reported.
     */
    public final void updateSysMsgExtra(Intent jobParams) {
        LetterSysMsgContent sysMsgContent = jobParams.getParcelableExtra("request_param");
        if (sysMsgContent != null) {
            SysMsgDbManager sysStore = SysMsgDbManager.getInstance();
            String extra1 = sysMsgContent.extra1;
            String key = AppUtils.parseMessageId(extra1);
            MsgDatabase db = sysStore.getDatabase();
            if (db != null) {
                try {
                    ContentValues cv = new ContentValues();
                    cv.put("extra1", extra1);
                    db.update(MsgTables.getTableName(2), cv, "extra1 LIKE ? ", new String[]{"%" + key + "%"});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes one message and recomputes the last message. For selector 1 it deletes the letter
     * row matching uid, online time and text, reads the newest remaining letter of that uid and
     * writes its time and type, with an empty last_msg, into the conversation row. For selector 2
     * it deletes through the system store and reads the newest system message without touching
     * conversations. Any other selector returns at once. Code 1 is sent only when a row was
     * deleted; no code 2 is ever sent.
     */
    public final void updateLastMessage(Intent jobParams) {
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        int whichDatabase = jobParams.getIntExtra("request_param", 0);
        String uid = jobParams.getStringExtra("request_userid");
        jobParams.getStringExtra("request_gid");
        long lastTime = 0L;
        long msgOnlineTime = jobParams.getLongExtra("request_msg_time", 0L);
        String msgContent = jobParams.getStringExtra("request_msg_content");
        int deletedCount;
        MessageRecord messageRecord;
        if (whichDatabase == 1) {
            if (TextUtils.isEmpty(uid)) {
                return;
            }
            LetterStore letterStore = LetterStore.getInstance();
            MsgDatabase db;
            if (!TextUtils.isEmpty(uid) && (db = letterStore.getDatabase()) != null) {
                deletedCount = db.delete(MsgTables.getTableName(1), "uid=? AND online_time=? AND msg =?",
                        new String[]{uid, String.valueOf(msgOnlineTime), msgContent});
            } else {
                deletedCount = 0;
            }
            // Page size 1 at offset 0 fetches only the newest remaining message, which becomes the
            // conversation's new last message.
            messageRecord = LetterStore.getInstance().queryMessages(uid, -1, -1, 1, 0);
        } else {
            if (whichDatabase != 2) {
                return;
            }
            deletedCount = SysMsgDbManager.getInstance().deleteSysMessage(msgOnlineTime, msgContent);
            messageRecord = SysMsgDbManager.getInstance().queryMessages(uid, -1, 1, 0);
        }
        ArrayList<BaseMessage> msgList = messageRecord.msgList;
        if (msgList != null) {
            int msgType;
            // With no remaining messages the time stays 0 and the type becomes 0, so the
            // conversation shows no last message.
            if (msgList.size() != 0) {
                BaseMessage message = msgList.get(0);
                lastTime = message.msgOnlineTime;
                msgType = message.type;
            } else {
                msgType = 0;
            }
            if (whichDatabase == 1) {
                ConversationStore convStore = ConversationStore.getInstance();
                MsgDatabase convDb = convStore.getDatabase();
                if (convDb != null) {
                    try {
                        ContentValues cv = new ContentValues();
                        cv.put("last_msg", "");
                        cv.put("last_time", lastTime);
                        cv.put("last_msg_type", msgType);
                        convDb.update(MsgTables.getTableName(3), cv, "uid=?", new String[]{uid});
                    } catch (Exception e) {
                        convStore.logError(CommonHelper.printAndBuilder(e, "Exception : ").append(e.getMessage())
                                .append(", userId : ").append(uid).append(", lastMsg : ").append("")
                                .append(", lastMsgTime : ").append(lastTime).append(", lastMsgType : ")
                                .append(msgType).toString());
                    }
                }
            }
        }
        if (deletedCount > 0 && cb != null) {
            cb.send(1, null);
        }
    }

    /**
     * Sends up to 500 conversations with code 1 for selector 3 (the default); any other selector
     * or an empty list sends code 2 with a null "result_data".
     */
    public final void queryUserList(Intent jobParams) {
        int whichDatabase = jobParams.getIntExtra("request_database", 3);
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        ArrayList<UserInfo> list;
        if (whichDatabase != 3) {
            list = null;
        } else {
            list = ConversationStore.getInstance().getConversationList(null, -1, true, 500, 0);
        }
        Bundle bundle = new Bundle();
        if (list != null && !list.isEmpty()) {
            bundle.putParcelableArrayList("result_data", list);
            cb.send(1, bundle);
        } else {
            bundle.putParcelable("result_data", null);
            cb.send(2, bundle);
        }
    }

    /**
     * Finds the newest message with status-like argument 2 in the chosen store and sends that
     * single message with code 1, or code 2 with null when the store is unknown or has none.
     * Letters, system messages and group messages use their stores' query methods with a page of
     * one row; notices are queried directly.
     */
    public final void queryLatestUnReadMsg(Intent jobParams) {
        int whichDatabase = jobParams.getIntExtra("request_database", 1);
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        MessageRecord messageRecord;
        if (whichDatabase == 1) {
            messageRecord = LetterStore.getInstance().queryMessages(null, -1, 2, 1, 0);
        } else if (whichDatabase == 2) {
            messageRecord = SysMsgDbManager.getInstance().queryMessages(null, 2, 1, 0);
        } else if (whichDatabase == 4) {
            messageRecord = GroupMessageStore.getInstance().queryGroupMessages(null, -1, 2, 1, 0);
        } else if (whichDatabase == 7) {
            GroupNoticeStore noticeStore = GroupNoticeStore.getInstance();
            messageRecord = new MessageRecord();
            ArrayList<BaseMessage> list = new ArrayList<>(1);
            HashSet<String> uidSet = new HashSet<>(1);
            MsgDatabase db = noticeStore.getDatabase();
            if (db != null) {
                String groupId = null;
                Cursor cursor = null;
                boolean cursorMissing = false;
                try {
                    // groupId is always null here, so argCount is 1, argIndex is 0 and the
                    // selection is just "status =? " with the argument "2", scanning notices of
                    // every group.
                    int argCount = (!TextUtils.isEmpty(groupId) ? 1 : 0) + 1;
                    StringBuilder selection = new StringBuilder();
                    String[] args = new String[argCount];
                    int argIndex;
                    if (!TextUtils.isEmpty(groupId)) {
                        selection.append("gid =? ");
                        args[0] = groupId;
                        if (argCount > 1) {
                            selection.append(" AND ");
                        }
                        argIndex = 1;
                    } else {
                        argIndex = 0;
                    }
                    selection.append("status =? ");
                    args[argIndex] = String.valueOf(2);
                    cursor = db.query(MsgTables.getTableName(7), null, selection.toString(), args,
                            "notice_time DESC LIMIT 1 OFFSET 0");
                    if (cursor == null) {
                        cursorMissing = true;
                    } else if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        do {
                            BaseMessage message = new BaseMessage();
                            message.groupId = cursor.getString(cursor.getColumnIndex("gid"));
                            message.friendId = cursor.getString(cursor.getColumnIndex("user_id"));
                            message.msgText = cursor.getString(cursor.getColumnIndex("notice_content"));
                            message.type = cursor.getInt(cursor.getColumnIndex("notice_type"));
                            message.msgStatus = cursor.getInt(cursor.getColumnIndex("status"));
                            message.msgOnlineTime = cursor.getLong(cursor.getColumnIndex("notice_time"));
                            message.extra = cursor.getString(cursor.getColumnIndex("extra"));
                            list.add(message);
                            uidSet.add(message.friendId);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    noticeStore.logError("Exception : " + e.getMessage() + ", getGroupNoticePage gid : " + groupId);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (!cursorMissing) {
                    messageRecord.msgList = list;
                }
            }
        } else {
            messageRecord = null;
        }
        Bundle bundle = new Bundle();
        if (messageRecord != null) {
            ArrayList<BaseMessage> msgList = messageRecord.msgList;
            if (msgList != null && !msgList.isEmpty()) {
                bundle.putParcelable("result_data", messageRecord.msgList.get(0));
                cb.send(1, bundle);
                return;
            }
        }
        bundle.putParcelable("result_data", null);
        cb.send(2, bundle);
    }

    /**
     * Sends up to 50 conversations from ConversationStore with code 1, or code 2 when the list is
     * empty; nothing happens without a receiver.
     */
    public final void queryFollowUsers(Intent jobParams) {
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        if (cb == null) {
            return;
        }
        ArrayList<UserInfo> list = ConversationStore.getInstance().getConversationList(null, 4, false, 50, 0);
        if (list.isEmpty()) {
            cb.send(2, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("result_data", list);
            cb.send(1, bundle);
        }
    }

    /**
     * Reads the system message table's entry in sqlite_sequence, the SQLite table holding the last
     * AUTOINCREMENT value handed out per table, and sends it with code 1. The value stays 0 when
     * the table has no entry yet, the database is null or the query fails.
     */
    public final void querySysMsgSequence(Intent jobParams) {
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        if (cb != null) {
            SysMsgDbManager sysStore = SysMsgDbManager.getInstance();
            MsgDatabase db = sysStore.getDatabase();
            long seq = 0L;
            if (db != null) {
                Cursor cursor = null;
                try {
                    cursor = db.query("sqlite_sequence", new String[]{"seq"}, "name=?",
                            new String[]{MsgTables.getTableName(2)}, null);
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        seq = cursor.getLong(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    sysStore.logError("Exception : " + e.getMessage() + ", getSysMsgTableSequence");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            Bundle bundle = new Bundle();
            bundle.putLong("result_data", seq);
            cb.send(1, bundle);
        }
    }

    /**
     * Counts unread items for the chosen store: letters through LetterStore with the
     * "request_follow" filter, system messages by paging and summing, group messages through their
     * store, and notices by counting rows whose status is 2. Any other selector adds letters,
     * system messages and group messages, leaving notices out. The selector and follow filter are
     * echoed back with the count so a receiver can match replies to requests.
     */
    public final void queryUnReadCount(Intent jobParams) {
        int result = 0;
        int follow = jobParams.getIntExtra("request_follow", 0);
        int whichDatabase = jobParams.getIntExtra("request_param", 0);
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        if (cb != null) {
            if (whichDatabase == 1) {
                result = LetterStore.getInstance().getUnreadCount(follow);
            } else if (whichDatabase == 2) {
                int offset = 0;
                int total = 0;
                List<BaseMessage> list;
                do {
                    MessageRecord messageRecord = SysMsgDbManager.getInstance().queryMessages(null, 2, 100, offset);
                    if (messageRecord.msgList != null && !messageRecord.msgList.isEmpty()) {
                        offset += 101;
                    }
                    total += messageRecord.msgList.size();
                    list = messageRecord.msgList;
                } while (list != null && !list.isEmpty());
                result = total;
            } else if (whichDatabase == 4) {
                result = GroupMessageStore.getInstance().getUnreadCount();
            } else if (whichDatabase == 7) {
                GroupNoticeStore noticeStore = GroupNoticeStore.getInstance();
                MsgDatabase db = noticeStore.getDatabase();
                if (db != null) {
                    Cursor cursor = null;
                    try {
                        cursor = db.query(MsgTables.getTableName(7), null, "status =? ",
                                new String[]{String.valueOf(2)}, null);
                        if (cursor != null) {
                            result = cursor.getCount();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        noticeStore.logError("Exception : " + e.getMessage() + ", getUnReadNoticeNum");
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            } else {
                int result2 = 0;
                int offset2 = 0;
                List<BaseMessage> list2;
                do {
                    MessageRecord messageRecord = SysMsgDbManager.getInstance().queryMessages(null, 2, 100, offset2);
                    offset2 += 101;
                    if (messageRecord.msgList != null && !messageRecord.msgList.isEmpty()) {
                        result2 += messageRecord.msgList.size();
                    }
                    list2 = messageRecord.msgList;
                } while (list2 != null && !list2.isEmpty());
                result = LetterStore.getInstance().getUnreadCount(follow) + result2
                        + GroupMessageStore.getInstance().getUnreadCount();
            }
            Bundle bundle = new Bundle();
            // The echo keys reuse the request key names, so a reply bundle carries "request_param"
            // and "request_follow" next to "result_data".
            bundle.putInt("request_param", whichDatabase);
            bundle.putInt("request_follow", follow);
            bundle.putInt("result_data", result);
            cb.send(1, bundle);
        }
    }

    /**
     * Takes the account list parked in TempDataCache under the key in "request_param", forces each
     * valid entry to userType 1, and writes it: existing accounts are updated row by row at once,
     * new ones are collected and bulk-inserted together at the end. A null or empty cached list
     * does nothing, and no result is reported.
     */
    public final void saveAccountBatch(Intent jobParams) {
        String extraKey = jobParams.getStringExtra("request_param");
        ArrayList<UserInfo> cacheList = TempDataCache.fetchList(extraKey);
        if (cacheList != null && !cacheList.isEmpty()) {
            AccountDataDbManager accountDb = AccountDataDbManager.getInstance();
            if (!cacheList.isEmpty()) {
                ArrayList<ContentValues> toInsert = new ArrayList<>();
                for (UserInfo userInfo : cacheList) {
                    if (accountDb.isValid(userInfo)) {
                        // The type is forced before the lookup, so the entry is matched against
                        // the type-1 row only; a type-4 row for the same uid is a separate row and
                        // is left alone.
                        userInfo.userType = (1);
                        UserInfo oldData = accountDb.findAccount(userInfo.userId, userInfo.userType);
                        if (oldData != null) {
                            ContentValues cv = new ContentValues();
                            cv.put("acc_uid", userInfo.userId);
                            if (!TextUtils.isEmpty(userInfo.userNickName)) {
                                cv.put("acc_nick", userInfo.userNickName);
                            }
                            if (!TextUtils.isEmpty(userInfo.icon)) {
                                cv.put("acc_icon", userInfo.icon);
                            }
                            cv.put("acc_sex", userInfo.userSex);
                            cv.put("acc_level", userInfo.level);
                            cv.put("acc_verify", userInfo.verifyType);
                            cv.put("acc_extra_str_1", userInfo.accExtraStr1);
                            cv.put("acc_follow", userInfo.followStatus);
                            cv.put("acc_follow_time", userInfo.followTime);
                            if (!TextUtils.isEmpty(userInfo.extra)) {
                                cv.put("acc_extra", userInfo.extra);
                            }
                            cv.put("last_gift_time", userInfo.lastGiftTime);
                            cv.put("acc_rid_send_to_sid", userInfo.ridSendToSid);
                            cv.put("acc_age", userInfo.age);
                            cv.put("acc_offon", userInfo.offOn);
                            // The red dot bit survives if either the new or the stored entry has
                            // the flag, so a refresh cannot clear it; new redDot 2 with an old
                            // flag of 1 stores 1048576 | 2 = 1048578.
                            int redDot = (userInfo.redDotFlag == 1 || oldData.redDotFlag == 1) ? (1 << 20) : 0;
                            redDot |= userInfo.redDot;
                            cv.put("acc_reddot", redDot);
                            cv.put("acc_bubble", userInfo.bubble);
                            accountDb.updateAccount(userInfo.userId, userInfo.userType, cv);
                        } else {
                            // New rows get every column, including empty strings and acc_type,
                            // unlike the update branch, which skips blank text columns.
                            ContentValues cv = new ContentValues();
                            cv.put("acc_uid", userInfo.userId);
                            cv.put("acc_nick", userInfo.userNickName);
                            cv.put("acc_icon", userInfo.icon);
                            cv.put("acc_sex", userInfo.userSex);
                            cv.put("acc_level", userInfo.level);
                            cv.put("acc_verify", userInfo.verifyType);
                            cv.put("acc_extra_str_1", userInfo.accExtraStr1);
                            cv.put("acc_type", userInfo.userType);
                            cv.put("acc_follow", userInfo.followStatus);
                            cv.put("acc_follow_time", userInfo.followTime);
                            cv.put("acc_extra", userInfo.extra);
                            cv.put("last_gift_time", userInfo.lastGiftTime);
                            cv.put("acc_rid_send_to_sid", userInfo.ridSendToSid);
                            cv.put("acc_age", userInfo.age);
                            cv.put("acc_offon", userInfo.offOn);
                            int redDot = (userInfo.redDotFlag == 1) ? (1 << 20) : 0;
                            redDot |= userInfo.redDot;
                            cv.put("acc_reddot", redDot);
                            cv.put("acc_bubble", userInfo.bubble);
                            toInsert.add(cv);
                        }
                    }
                }
                MsgDatabase db = accountDb.getDatabase();
                if (db != null) {
                    try {
                        if (!toInsert.isEmpty()) {
                            // One bulk insert for all new accounts, after all updates; an
                            // exception is logged with the pending values and those inserts are
                            // lost.
                            ContentValues[] values = toInsert.toArray(new ContentValues[toInsert.size()]);
                            db.bulkInsert(MsgTables.getTableName(5), values);
                        }
                    } catch (Exception e) {
                        accountDb.logError(CommonHelper.printAndBuilder(e, "Exception : ").append(e.getMessage()).append(", Insert ContentValues : ").append(toInsert.toString()).toString());
                    }
                }
            }
        }
    }

    /**
     * Finds system messages whose extra1 contains the text in "request_param", deletes each found
     * message from the system store by its online time and text, and then sends the list with code
     * 1. With no matches, code 2 is sent with an empty list. The messages are read before
     * deletion, so the receiver still gets their contents.
     */
    public final void queryUnpayMsgs(Intent jobParams) {
        ResultReceiver cb = jobParams.getParcelableExtra("result_call_back");
        if (cb != null) {
            String outTradeNo = jobParams.getStringExtra("request_param");
            Bundle bundle = new Bundle();
            SysMsgDbManager sysStore = SysMsgDbManager.getInstance();
            ArrayList<BaseMessage> result = new ArrayList<>();
            MsgDatabase db = sysStore.getDatabase();
            if (db != null) {
                Cursor cursor = null;
                try {
                    cursor = db.query(MsgTables.getTableName(2), null, "extra1 LIKE ? ",
                            new String[]{"%" + outTradeNo + "%"}, null);
                    // Matching is a substring search, so the text also matches rows where it
                    // occurs inside a longer value.
                    if (cursor != null && cursor.getCount() > 0 & cursor.moveToFirst()) {
                        do {
                            result.add(sysStore.readMessage(cursor));
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    sysStore.logError("Exception : " + e.getMessage() + ", queryUnpayMsg resultList : " + result.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            bundle.putParcelableArrayList("result_data", result);
            if (result.size() > 0) {
                for (BaseMessage msg : result) {
                    // Each message is deleted by online time and text rather than by row id, the
                    // same pair updateLastMessage passes to deleteSysMessage.
                    SysMsgDbManager.getInstance().deleteSysMessage(msg.msgOnlineTime, msg.msgText);
                }
                cb.send(1, bundle);
            } else {
                cb.send(2, bundle);
            }
        }
    }

    /**
     * Stores each valid group member from "request_param": a member with no (gid, uid) row is
     * inserted, one whose role or last_time differs is updated, and an unchanged one is skipped.
     * Each insert and update is written to the store's error log as a progress note. When
     * "request_msg_content" is true (default false) the whole list is then saved as accounts as
     * well.
     */
    public final void addGroupMembers(Intent jobParams) {
        ArrayList<UserInfo> userList = jobParams.getParcelableArrayListExtra("request_param");
        boolean updateAccount = jobParams.getBooleanExtra("request_msg_content", false);
        if (userList != null && !userList.isEmpty()) {
            GroupMemberStore groupMemberStoreStore = GroupMemberStore.getInstance();
            if (!userList.isEmpty()) {
                for (UserInfo userInfo : userList) {
                    if (!groupMemberStoreStore.isValid(userInfo)) {
                        continue;
                    }
                    String groupId = userInfo.groupId;
                    String userId = userInfo.userId;
                    UserInfo oldInfo = null;
                    MsgDatabase db;
                    // The existing row is looked up only when the user id is non-empty and the
                    // database is available; otherwise oldInfo stays null and the member goes to
                    // the insert step.
                    if (!TextUtils.isEmpty(userId) && (db = groupMemberStoreStore.getDatabase()) != null) {
                        Cursor cursor = null;
                        try {
                            cursor = db.query(MsgTables.getTableName(6), null, "gid=? AND uid=?", new String[]{groupId, userId}, null);
                            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                                oldInfo = new UserInfo();
                                oldInfo.groupId = groupId;
                                oldInfo.userId = userId;
                                oldInfo.groupRole = (cursor.getInt(cursor.getColumnIndex("group_role")));
                                oldInfo.lastMsgTime = (cursor.getLong(cursor.getColumnIndex("last_time")));
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            groupMemberStoreStore.logError(new StringBuilder().append("Exception : ").append(e1.getMessage())
                                    .append(", gid : ").append(groupId).append(", uid : ").append(userId)
                                    .append(", result : ").append(oldInfo != null ? oldInfo.toString() : "").toString());
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    if (oldInfo != null) {
                        // 1 = changed, 2 = other member, 3 = unchanged
                        int result;
                        if (oldInfo.userId.equalsIgnoreCase(userInfo.userId) && oldInfo.groupId.equalsIgnoreCase(userInfo.groupId)) {
                            // Example: a stored role 1 and last_time 100 against a new role 1 and
                            // last_time 100 gives 3 and the member is skipped; a new last_time of
                            // 200 gives 1 and the row is updated.
                            if (oldInfo.groupRole == userInfo.groupRole && oldInfo.lastMsgTime == userInfo.lastMsgTime) {
                                result = 3;
                            } else {
                                result = 1;
                            }
                        } else {
                            result = 2;
                        }
                        if (result == 1) {
                            groupMemberStoreStore.logError(LogTags.describeUserMessage(userInfo, null) + " : addGroupMember update success.");
                            MsgDatabase updateDb = groupMemberStoreStore.getDatabase();
                            if (updateDb == null) {
                                // With no database at update time the member is skipped rather
                                // than falling through to the insert step.
                                continue;
                            }
                            ContentValues cv = new ContentValues();
                            try {
                                cv.put("gid", userInfo.groupId);
                                cv.put("uid", userInfo.userId);
                                cv.put("group_role", userInfo.groupRole);
                                cv.put("last_time", userInfo.lastMsgTime);
                                // The update writes all four columns, so a last_time of 0 is
                                // stored as 0 here, unlike on insert.
                                updateDb.update(MsgTables.getTableName(6), cv, "gid=? AND uid=?", new String[]{userInfo.groupId, userInfo.userId});
                            } catch (Exception e) {
                                groupMemberStoreStore.logError(CommonHelper.printAndBuilder(e, "Exception : ").append(e.getMessage()).append(", contentValue : ").append(cv.toString()).toString());
                            }
                            continue;
                        }
                        if (result == 3) {
                            continue;
                        }
                    }
                    MsgDatabase insertDb = groupMemberStoreStore.getDatabase();
                    if (insertDb != null) {
                        ContentValues cv = new ContentValues();
                        try {
                            cv.put("gid", userInfo.groupId);
                            cv.put("uid", userInfo.userId);
                            cv.put("group_role", userInfo.groupRole);
                            long lastTime = userInfo.lastMsgTime;
                            // A zero last time is left out of the insert, so the column takes the
                            // table's default.
                            if (lastTime != 0L) {
                                cv.put("last_time", lastTime);
                            }
                            // A returned row id of 1 or more is logged as success; anything lower
                            // is logged as failure.
                            if (insertDb.insert(MsgTables.getTableName(6), cv) >= 1L) {
                                groupMemberStoreStore.logError(LogTags.describeUserMessage(userInfo, null) + " : addGroupMember insert success.");
                            } else {
                                groupMemberStoreStore.logError(LogTags.describeUserMessage(userInfo, null) + " : addGroupMember insert failure.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            groupMemberStoreStore.logError(LogTags.describeUserMessage(userInfo, null) + " : Exception = " + e.getMessage() + ", contentValue = " + cv.toString());
                        }
                    }
                }
            }
            // Accounts are saved for the whole input list, including entries that failed isValid
            // above.
            if (updateAccount) {
                AccountDataDbManager.getInstance().saveAccounts(userList);
            }
        }
    }
}
