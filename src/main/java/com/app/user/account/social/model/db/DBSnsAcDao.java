package com.app.user.account.social.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the SNS_ACCOUNT table. Its key is the platform name in the column "SNS_TYPE"; the user name on that platform is SNS_NAME.
 */
public class DBSnsAcDao extends AbstractDao<DBSnsAcPo, String> {

    public static final String TABLENAME = "SNS_ACCOUNT";

    public static class Properties {
        public final static Property SnsName = new Property(0, String.class, "snsName", true, "SNS_TYPE");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property SnsUid = new Property(2, String.class, "snsUid", false, "SNS_UID");
        public final static Property UserName = new Property(3, String.class, "userName", false, "SNS_NAME");
        public final static Property SnsLink = new Property(4, String.class, "snsLink", false, "SNS_LINK");
        public final static Property SnsAccessToken = new Property(5, String.class, "snsAccessToken", false, "SNS_ACCESS_TOKEN");
        public final static Property BindStatus = new Property(6, String.class, "bindStatus", false, "BIND_STATUS");
        public final static Property IsPublic = new Property(7, String.class, "isPublic", false, "IS_PUBLIC");
    }

    public DBSnsAcDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, DBSnsAcPo entity) {
        stmt.clearBindings();
        String[] values = {entity.getSnsName(), entity.getUid(), entity.getSnsUid(), entity.getUserName(),
                entity.getSnsLink(), entity.getSnsAccessToken(), entity.getBindStatus(), entity.getIsPublic()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    public String getKey(DBSnsAcPo entity) {
        return entity != null ? entity.getSnsName() : null;
    }

    @Override
    public String updateKeyAfterInsert(DBSnsAcPo entity, long rowId) {
        // The key is the platform name, not the row id.
        return entity.getSnsName();
    }

    @Override
    public DBSnsAcPo readEntity(Cursor cursor, int offset) {
        DBSnsAcPo entity = new DBSnsAcPo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public void readEntity(Cursor cursor, DBSnsAcPo entity, int offset) {
        entity.setSnsName(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSnsUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSnsLink(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSnsAccessToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBindStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsPublic(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
