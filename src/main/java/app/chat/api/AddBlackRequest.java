package app.chat.api;

import android.text.TextUtils;

import com.ralviria.recordlib.service.util.KewlLiveLogger;
import com.torrovex.db.auto_genx.MuteUser;
import com.torrovex.db.auto_genx.MuteUserDao;
import com.torrovex.push.common.utils.PushReportUtil;

import app.callback.ResultCallback;
import app.common.helper.CommonHelper;
import app.db.manager.DbHolder;
import app.db.manager.DbManager;
import app.db.manager.MuteUserDbManager;
import app.net.request.AccountManager2;
import app.net.request.SessionManager;
import app.toast.BackgroundExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a block of blackUid for the current host and, on success, replaces the local mute record
 * for that target and host pair on a background thread.
 */
public class AddBlackRequest extends SessionManager.SessionHttpMsg {
    public String blackUid;
    public String targetUid;

    public AddBlackRequest(String blackId, String targetId, ResultCallback callback) {
        super(false);
        blackUid = blackId;
        targetUid = targetId;
        setCallback(callback);
        // build() runs last so the request is assembled after blackUid, targetUid and the callback
        // are set.
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/converse/setHostidBlack");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        // hostid is read from the logged-in account when the parameters are built, not passed in.
        params.put("hostid", AccountManager2.instance.getUserId());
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

                    // The database work runs off the calling thread and 1 is returned before it
                    // finishes, so the local record can lag behind the reported result.
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again inside the lock so two threads racing here do not both
                            // create the manager.
                            if (MuteUserDbManager.instance == null) {
                                synchronized (MuteUserDbManager.class) {
                                    if (MuteUserDbManager.instance == null) {
                                        MuteUserDbManager.instance = new MuteUserDbManager();
                                    }
                                }
                            }
                            String muteUid = blackUid;
                            String hostUid = AccountManager2.instance.getUserId();
                            // Both uids must be non-empty; the exception ends this background task
                            // after 1 has already been returned.
                            if (TextUtils.isEmpty(muteUid) || TextUtils.isEmpty(hostUid)) {
                                throw new IllegalArgumentException("bad mute argument");
                            }
                            // The record is built first because its target and host uids feed both
                            // the delete condition and the insert.
                            MuteUser user = new MuteUser(null, muteUid, hostUid,
                                    CommonHelper.appendCurrentTime(new StringBuilder(), ""), 2);
                            DbHolder holder = DbManager.getSession();
                            MuteUserDao muteUserDao = DbManager.getSession().muteUserDao;
                            h.a.a.h.f_2.b_2 targetCondition = new h.a.a.h.f_2.b_2(MuteUserDao.Properties.TargetUid,
                                    "=?", user.getTargetUid());
                            h.a.a.h.f_2.b_2 hostCondition = new h.a.a.h.f_2.b_2(MuteUserDao.Properties.HostUid,
                                    "=?", user.getHostUid());
                            h.a.a.h.e_2 queryBuilder = new h.a.a.h.e_2<>(muteUserDao);

                            // both conditions joined with AND into one condition
                            StringBuilder whereBuilder = new StringBuilder("(");
                            // Bind values are collected in the same order the placeholders are
                            // appended: target uid first, then host uid.
                            ArrayList<Object> whereValues = new ArrayList<>();
                            queryBuilder.b(targetCondition);
                            targetCondition.b(whereBuilder, "T");
                            targetCondition.a(whereValues);
                            whereBuilder.append(" AND ");
                            queryBuilder.b(hostCondition);
                            hostCondition.b(whereBuilder, "T");
                            hostCondition.a(whereValues);
                            whereBuilder.append(')');
                            h.a.a.h.f_2.c whereCondition = new h.a.a.h.f_2.c(whereBuilder.toString(),
                                    whereValues.toArray());

                            h.a.a.a_2 dao = holder.muteUserDao;
                            ArrayList<Object> values = new ArrayList<>();
                            ArrayList conditions = new ArrayList<>();
                            conditions.add(whereCondition);
                            String tablename = dao.b.b;
                            String baseSql = PushReportUtil.createSqlDelete(tablename, null);
                            StringBuilder sqlBuilder = new StringBuilder(baseSql);
                            values.clear();
                            if (!conditions.isEmpty()) {
                                sqlBuilder.append(" WHERE ");
                                ListIterator iterator = conditions.listIterator();
                                while (iterator.hasNext()) {
                                    // " AND " only goes between conditions; with the single
                                    // combined condition here it never fires.
                                    if (iterator.hasPrevious()) {
                                        sqlBuilder.append(" AND ");
                                    }
                                    h.a.a.h.f_2 condition = (h.a.a.h.f_2) iterator.next();
                                    condition.b(sqlBuilder, "T");
                                    condition.a(values);
                                }
                            }
                            // the "T" alias is replaced by the table name, a DELETE takes no alias
                            String sql = sqlBuilder.toString().replace("T.'", tablename + ".'");
                            Object[] args = values.toArray();
                            // The delete statement covers every row with this target and host uid
                            // pair.
                            h.a.a.h.c deleteQuery = (h.a.a.h.c) new h.a.a.h.c.b_2<>(dao, sql,
                                    h.a.a.h.a_2.a(args), null).b();

                            MuteUserDao listDao = DbManager.getSession().muteUserDao;
                            ArrayList muteUserList = (ArrayList) new h.a.a.h.e_2<>(listDao).c();
                            if (muteUserList.size() > 0) {
                                muteUserList.size();
                            }
                            // Compiling and using the cached insert statement under the holder
                            // lock keeps concurrent inserts from this code from racing on it.
                            synchronized (holder) {
                                h.a.a.a_2 insertDao = holder.muteUserDao;
                                h.a.a.g.d_2 statements = insertDao.e;
                                // The compiled insert statement is created once and reused on
                                // later calls.
                                if (statements.e == null) {
                                    String insertSql = PushReportUtil.createSqlInsert("INSERT INTO ", statements.b,
                                            statements.c);
                                    statements.e = statements.a.compileStatement(insertSql);
                                }
                                insertDao.f(user, statements.e);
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

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }
}
