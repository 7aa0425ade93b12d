/*
 * Maps ForbidSpeak objects to rows of the FORBID_SPEAK table for the greenDAO base class. Each row
 * has a Long key in column _id and three text columns: userid, videoid and msgtime. bindValues
 * copies entity fields into a prepared statement by position. readEntity and readKey read them
 * back from a cursor row at a given offset, and updateKeyAfterInsert writes the new row id into
 * the entity. The positions in Properties, bindValues and both readEntity methods must stay in
 * step, or values land in the wrong columns.
 */
package com.torrovex.db.auto_genx;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class ForbidSpeakDao extends AbstractDao<ForbidSpeak, Long> {

    public static final String TABLENAME = "FORBID_SPEAK";
    public static class Properties {
        /**
         * The first argument is the column position. It equals the bind index in bindValues minus one, and
         * the cursor offset added in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Videoid = new Property(2, String.class, "videoid", false, "VIDEOID");
        public final static Property Msgtime = new Property(3, String.class, "msgtime", false, "MSGTIME");
    }

    public ForbidSpeakDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, ForbidSpeak entity) {
        // The base class reuses prepared statements, so without clearing, a null field skipped
        // below would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the column gets SQL NULL; after an insert,
        // updateKeyAfterInsert stores the row id in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String videoid = entity.getVideoid();
        if (videoid != null) {
            stmt.bindString(3, videoid);
        }
 
        String msgtime = entity.getMsgtime();
        if (msgtime != null) {
            stmt.bindString(4, msgtime);
        }
    }

    @Override
    public Long getKey(ForbidSpeak entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long updateKeyAfterInsert(ForbidSpeak entity, long rowId) {
        // For example, an insert that returns row id 42 leaves getId() at 42 and returns 42 as the
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public ForbidSpeak readEntity(Cursor cursor, int offset) {
        // Columns are read in the same order bindValues binds them. A NULL column gives a null field, not 0
        // or "".
        ForbidSpeak entity = new ForbidSpeak(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // videoid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // msgtime
        );
        return entity;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public void readEntity(Cursor cursor, ForbidSpeak entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVideoid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgtime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

}
