/*
 * Reads and deletes cached social-account rows through a DAO opened on a local database. Both
 * public operations first check that the SNS_ACCOUNT table exists. getAccounts filters the rows it
 * returns: YouTube entries are always dropped, and Twitter and Instagram entries are dropped when
 * DeviceUtils.isMainProduct() is false. Both DAO operations are synchronized on the instance.
 */
package app.braravel.face.cache;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import app.feedback.ping.DeviceUtils;
import app.db.manager.DatabaseHolder;

import com.app.user.account.social.model.db.DBSnsAcDao;
import com.app.user.account.social.model.db.DBSnsAcPo;
import com.app.user.account.social.presenter.util.SocialConst;

import java.util.ArrayList;
import java.util.Iterator;

public class SnsAccountCache extends DatabaseHolder {
    public DBSnsAcDao dao = null;

    public SnsAccountCache(Context context) {
        super(context);

        // If opening the database fails, dao stays null and tableExists reports false. In that
        // case getAccounts returns null and removeAccount does nothing.
        try {
            initDatabase("forbidDB");
            dao = daoSession.dbSnsAcDao;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean tableExists() {
        if (this.dao == null) {
            return false;
        }
        boolean result = false;
        Cursor c = null;

        try {
            // Counts the sqlite_master rows of type table named SNS_ACCOUNT; a count above zero
            // means the table exists.
            String sql = new StringBuilder()
                                 .append("select count(*) as c from sqlite_master where type ='table' and name ='").append("SNS_ACCOUNT").append("' ")
                                 .toString();
            // Any query error is logged and treated as a missing table, and the cursor is closed
            // in finally either way.
            c = dao.getDatabase().rawQuery(sql, null);
            if (c.moveToNext()) {
                int count = c.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();
        }

        return result;
    }

    public synchronized ArrayList<DBSnsAcPo> getAccounts() {
        if (!tableExists()) {
            // Returns null, not an empty list, when the table is absent.
            return null;
        }
        // The query result goes into a new ArrayList, so filtered entries can be removed through
        // its iterator without touching the DAO's list.
        ArrayList<DBSnsAcPo> list = new ArrayList<>(dao.queryBuilder().list());
        Iterator<DBSnsAcPo> lit = list.iterator();
        boolean isNeedDel = false;
        DBSnsAcPo item = null;
        while (lit.hasNext()) {
            isNeedDel = false;
            item = lit.next();
            if (TextUtils.equals(item.getSnsName(), SocialConst.SnsName.YouTube.name())) {
                isNeedDel = true;
            } else if (TextUtils.equals(item.getSnsName(), SocialConst.SnsName.Twitter.name()) && !DeviceUtils.isMainProduct()) {
                isNeedDel = true;
            } else if (TextUtils.equals(item.getSnsName(), SocialConst.SnsName.Instagram.name()) && !DeviceUtils.isMainProduct()) {
                isNeedDel = true;
            }

            if (isNeedDel) {
                lit.remove();
            }
        }
        return list;
    }

    public synchronized void removeAccount(DBSnsAcPo dbUserFollow) {
        if (!tableExists())
            return;
        dao.delete(dbUserFollow);
    }
}
