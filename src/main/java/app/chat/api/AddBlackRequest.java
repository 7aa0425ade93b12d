/*
 * Sends a request that puts a user on the current user's black list and, once the server confirms
 * it, records the pair in the local mute table. The constructor stores both uids, sets the
 * callback and calls build, while getBaseUrl and getPostTextParam supply the endpoint and form
 * fields. onRawResultContent reads the reply and, on confirmation, hands the database work to
 * BackgroundExecutor, so it returns 1 before the row is written.
 */
package app.chat.api;

import android.text.TextUtils;

import com.ralviria.recordlib.service.util.KewlLiveLogger;
import com.torrovex.db.auto_genx.MuteUser;
import com.torrovex.db.auto_genx.MuteUserDao;
import com.torrovex.push.common.utils.PushReportUtil;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.context.AppContext;
import app.db.manager.DbHolder;
import app.db.manager.DbManager;
import app.db.manager.MuteUserDbManager;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import app.toast.BackgroundExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBlackRequest extends SessionManager.SessionHttpMsg {
    /**
     * Sent as blackuid; the background job also stores it as the target uid of the local row.
     */
    public String blackUid;
    public String targetUid;

    /**
     * The uids and callback are assigned first, so they are in place when build is called last.
     */
    public AddBlackRequest(String blackId, String targetId, ResultCallback callback) {
        super(false);
        blackUid = blackId;
        targetUid = targetId;
        setCallback(callback);
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/converse/setHostidBlack");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        // hostid is read from the account each time the parameters are built, not kept from the
        // constructor.
        params.put("hostid", UserAccountManager.instance.getUserId());
        params.put("blackuid", blackUid);
        params.put("target", targetUid);
        params.putAll(PushReportUtil.getCommonParams());
        return params;
    }

    @Override
    public int onRawResultContent(String rawContent) {
        if (TextUtils.isEmpty(rawContent)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(rawContent);
            int errorCode = json.optInt("status");
            KewlLiveLogger.log("addToBlack, errorCode1:" + errorCode);
            if (errorCode == 200) {
                final JSONObject data = json.optJSONObject("data");
                int errorCode2 = data.optInt("status");
                KewlLiveLogger.log("addToBlack, errorCode2:" + errorCode2);
                if (1 == errorCode2) {

                    // The local write runs off the calling thread, and the 1 below is returned
                    // without waiting for it.
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Double-checked creation of the shared DbManager.instance, locked on
                            // MuteUserDbManager.class, so two jobs racing here build only one
                            // manager.
                            if (DbManager.instance == null) {
                                synchronized (MuteUserDbManager.class) {
                                    if (DbManager.instance == null) {
                                        DbManager.instance = new MuteUserDbManager(AppContext.application.getApplicationContext());
                                    }
                                }
                            }
                            String muteUid = blackUid;
                            String hostUid = UserAccountManager.instance.getUserId();
                            // Empty uids end the job with this exception before any row is deleted
                            // or inserted.
                            if (TextUtils.isEmpty(muteUid) || TextUtils.isEmpty(hostUid)) {
                                throw new IllegalArgumentException("bad mute argument");
                            }
                            // The new row holds the black-listed uid as target, the current user
                            // as host, and a time string from CommonHelper.appendTimeMillis.
                            MuteUser user = new MuteUser(null, muteUid, hostUid,
                                    CommonHelper.appendTimeMillis(new StringBuilder(), ""), 2);
                            MuteUserDbManager holder = DbManager.instance;
                            MuteUserDao muteUserDao = holder.muteUserDao;
                            de.greenrobot.dao.query.WhereCondition.PropertyCondition targetCondition = new de.greenrobot.dao.query.WhereCondition.PropertyCondition(MuteUserDao.Properties.TargetUid,
                                    "=?", user.getTargetUid());
                            de.greenrobot.dao.query.WhereCondition.PropertyCondition hostCondition = new de.greenrobot.dao.query.WhereCondition.PropertyCondition(MuteUserDao.Properties.HostUid,
                                    "=?", user.getHostUid());
                            de.greenrobot.dao.query.QueryBuilder queryBuilder = muteUserDao.queryBuilder();

                            // both conditions joined with AND into one condition; bind values
                            // follow the placeholders: target uid first, then host uid.
                            de.greenrobot.dao.query.WhereCondition whereCondition = queryBuilder.and(targetCondition, hostCondition);

                            // DELETE ... WHERE with that single condition (greenDAO replaces the
                            // "T" alias by the table name, as a DELETE takes no alias).
                            // The delete statement covers every row with this target and host uid
                            // pair.
                            de.greenrobot.dao.query.DeleteQuery deleteQuery = queryBuilder.where(whereCondition).buildDelete();
                            // Deleting every row for this pair before the insert makes a repeated
                            // request replace the earlier row rather than add a second one.
                            deleteQuery.executeDeleteWithoutDetachingEntities();

                            MuteUserDao listDao = holder.muteUserDao;
                            // Loads every row of the table, but the list is only checked for its
                            // size.
                            ArrayList muteUserList = (ArrayList) listDao.queryBuilder().list();
                            if (muteUserList.size() > 0) {
                                muteUserList.size();
                            }
                            // Inserting under the holder lock keeps concurrent inserts from this
                            // code from racing on greenDAO's cached insert statement.
                            synchronized (holder) {
                                de.greenrobot.dao.AbstractDao insertDao = holder.muteUserDao;
                                insertDao.insert(user);
                            }
                        }
                    });
                    return 1;
                } else if (0 == errorCode2) {
                    return 2;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }

    /**
     * Supplies no GET parameters; all the fields are built in getPostTextParam.
     */
    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }
}
