/*
 * Tracks ids of conversations with accounts that are not followed. The ids are persisted as one
 * comma-joined preference string, so the list survives restarts. Once 200 ids are held, or when
 * checkRedundant is called directly, a cleanup runs in two parts. First, if the check flag is set
 * and 1000 or more unfollowed conversations exist, the oldest by last_time are deleted down to
 * 999. Then each tracked conversation with 1000 or more messages has its overflow trimmed. Every
 * completed check stores its time, and checkRedundant(true) uses it for a 24-hour gate.
 */
package app.data.job;

import android.text.TextUtils;

import com.app.letter.data.UserInfo;
import com.app.user.account.AccountInfo;

import app.cache.db.BaseDbStore;
import app.cache.db.ConversationStore;
import app.cache.db.LetterStore;
import app.context.AppContext;
import app.common.helper.CommonHelper;
import app.crash.PrefsHelper;
import app.data.letter.db.store.MsgDatabase;

import java.util.ArrayList;

/**
 * @Description 冗余会话清理：记录待检查的会话 id，每满 200 个执行一次检查
 * 1. 未关注会话总数达到 1000 时，按最后时间删除最旧的多余会话
 * 2. 单个会话消息数达到 1000 条时，清理该会话多余的消息
 */
public class RedundantChatManager {
    /**
     * Guarded by locking on the list itself in addChatId and checkRedundant; insertion order is
     * kept.
     */
    public final ArrayList<String> chatIds;
    public static volatile RedundantChatManager instance = null;

    public static RedundantChatManager getInstance() {
        if (instance == null) {
            synchronized (RedundantChatManager.class) {
                if (instance == null) {
                    instance = new RedundantChatManager();
                }
            }
        }
        return instance;
    }

    private static final String KEY_REDUNDANT_CHAT_IDS = "db_redun_chater_ids";
    private static final String KEY_REDUNDANT_CHECK_FLAG = "db_redun_check_flag";
    private static final String KEY_REDUNDANT_CHECK_TIME = "db_redun_check_time";

    /**
     * Restores ids from preferences: "a,b" becomes two entries, and an empty string gives an empty
     * list. Duplicates in the stored string are kept as they are.
     */
    public RedundantChatManager() {
        chatIds = new ArrayList<>();

        String ids = PrefsHelper.getInstance(AppContext.application).getString(KEY_REDUNDANT_CHAT_IDS, "");
        if (!TextUtils.isEmpty(ids)) {
            String[] split = ids.split(",");
            for (String id : split) {
                chatIds.add(id);
            }
        }
        checkFlag = PrefsHelper.getInstance(AppContext.application).getBoolean(KEY_REDUNDANT_CHECK_FLAG, false);
    }

    /**
     * Followed accounts are never tracked. Once 200 ids are held, the check runs on the calling
     * thread while holding the lock. It runs again on every later call for as long as the list
     * stays at 200 or more.
     */
    public void addChatId(String id, int followStatus) {
        if (AccountInfo.isFollowed(followStatus)) return;

        synchronized (chatIds) {
            if (!chatIds.contains(id)) {
                chatIds.add(id);
                appendChatId(id);
            }
            if (chatIds.size() >= 200) {
                checkRedundant(false);
            }
        }
    }

    /**
     * Appends only the new id to the stored string instead of rewriting the whole list. For
     * example, "a,b" plus "c" becomes "a,b,c", and an empty store plus "c" becomes "c".
     */
    public final void appendChatId(String id) {
        String string = PrefsHelper.getInstance(AppContext.application).getString(KEY_REDUNDANT_CHAT_IDS, "");
        String ids = id;
        if (!TextUtils.isEmpty(string)) {
            ids = CommonHelper.concat2b(string, ",");
            ids = CommonHelper.concat2b(ids, id);
        }
        saveChatIds(ids);
    }

    /**
     * With latest true, the method returns early if less than 24 hours have passed since the last
     * stored check. addChatId passes false, so its checks are never gated.
     */
    public void checkRedundant(boolean latest) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastTs = PrefsHelper.getInstance(AppContext.application).getLong(KEY_REDUNDANT_CHECK_TIME, 0);
        if (latest && currentTimeMillis - lastTs < 24 * 60 * 60 * 1000/*24h*/) {
            return;
        }

        // The flag is cleared only after a deletion attempt with 1000 or more unfollowed
        // conversations. If the count is below 1000, the flag stays set for later checks.
        if (checkFlag || PrefsHelper.getInstance(AppContext.application).getBoolean(KEY_REDUNDANT_CHECK_FLAG, false)) {
            int unFollowCount = ConversationStore.getInstance().getUnfollowUserCount();
            if (unFollowCount >= 1000) {
                BaseDbStore store = ConversationStore.getInstance();
                try {
                    MsgDatabase database = store.getDatabase();
                    // 按 last_time 删除最旧的未关注会话，只保留 999 个
                    int deleteCount = unFollowCount > 999 ? unFollowCount - 1000 + 1 : 0;
                    if (database != null && deleteCount > 0) {
                        // Must run before the second DELETE, because its subquery picks the oldest
                        // uids from table 3. Deleting those table-3 rows first would change which
                        // uids are selected.
                        database.execSQL("DELETE FROM " + MsgTables.getTableName(1)
                                + " WHERE uid IN (SELECT uid FROM " + MsgTables.getTableName(3)
                                + " WHERE (follow=" + String.valueOf(50003) + " OR follow=" + String.valueOf(50009)
                                + ") AND user_type=" + String.valueOf(1) + " ORDER BY last_time ASC LIMIT 0, "
                                + String.valueOf(deleteCount) + ")");
                        database.execSQL("DELETE FROM " + MsgTables.getTableName(3)
                                + " WHERE _id IN (SELECT _id FROM " + MsgTables.getTableName(3)
                                + " WHERE (follow=" + String.valueOf(50003) + " OR follow=" + String.valueOf(50009)
                                + ") AND user_type=" + String.valueOf(1) + " ORDER BY last_time ASC LIMIT 0, "
                                + String.valueOf(deleteCount) + ")");
                    }
                } catch (Exception e) {
                    // Failures are only logged with the count, and the flag is still cleared
                    // below.
                    store.logError(CommonHelper.printAndBuilder(e, "Exception : ").append(e.getMessage())
                            .append(", unFollowCount : ").append(unFollowCount).toString());
                }
                setCheckFlag(false);
            }
        }

        synchronized (chatIds) {
            if (!chatIds.isEmpty()) {
                // Ids that are not returned here are left in the list and checked again next time.
                ArrayList<UserInfo> userInfos = ConversationStore.getInstance().getConversationList(chatIds, -1, false, -1, -1);
                for (UserInfo info : userInfos) {
                    boolean special = AccountInfo.isFollowed(info.followStatus);
                    if (special) {
                        chatIds.remove(info.userId);
                        continue;
                    }
                    int messageCount = LetterStore.getInstance().getMessageCount(info.userId);
                    // For example, 999 messages drops the id with no deletion, while 1000 goes on
                    // to deleteOverflow.
                    if (messageCount < 1000) {
                        chatIds.remove(info.userId);
                        continue;
                    }

                    boolean deleted = LetterStore.getInstance().deleteOverflow(messageCount, info.userId);
                    // If deleteOverflow returns false, the id stays tracked and is retried on a
                    // later check.
                    if (deleted) {
                        chatIds.remove(info.userId);
                    }
                }
                // Rewrites the whole stored string from the list, which also removes duplicates
                // appended earlier; an empty list stores "".
                if (!chatIds.isEmpty()) {
                    saveChatIds(TextUtils.join(",", chatIds));
                } else {
                    saveChatIds("");
                }
            }
        }

        // The timestamp is stored even when no deletion ran or no ids were held; the 24-hour gate
        // counts from this point.
        PrefsHelper prefs = PrefsHelper.getInstance(AppContext.application);
        prefs.editor.putLong(KEY_REDUNDANT_CHECK_TIME, currentTimeMillis);
        prefs.persist(KEY_REDUNDANT_CHECK_TIME, currentTimeMillis);
    }

    public final void saveChatIds(String ids) {
        PrefsHelper prefs = PrefsHelper.getInstance(AppContext.application);
        prefs.editor.putString(KEY_REDUNDANT_CHAT_IDS, ids);
        prefs.persist(KEY_REDUNDANT_CHAT_IDS, ids);
    }

    /**
     * A static in-memory copy of the persisted flag. checkRedundant also reads the stored value,
     * so either one set is enough to run the deletion.
     */
    public static boolean checkFlag = false;

    /**
     * Updates the static field and the stored preference together, so both stay in step across
     * restarts.
     */
    public void setCheckFlag(boolean flag) {
        checkFlag = flag;
        PrefsHelper prefs = PrefsHelper.getInstance(AppContext.application);
        CommonHelper.putBoolAndPref(prefs.editor, KEY_REDUNDANT_CHECK_FLAG, flag, flag, prefs,
                KEY_REDUNDANT_CHECK_FLAG);
    }

}
