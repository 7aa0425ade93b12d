/*
 * Maps MuteUser objects to the MUTE_USER table for the greenDAO base class. Each row has a Long
 * key in column ID, three text columns for target uid, host uid and timestamp, and a STATE column
 * for an integer state. bindValues writes the fields into a prepared statement at positions 1 to
 * 5, and both readEntity methods read them back from a cursor at an offset in the same order.
 * updateKeyAfterInsert copies the new row id into the entity. State makes a round trip through
 * text: it is bound as a string and read with getInt.
 */
package com.torrovex.db.auto_genx;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class MuteUserDao extends AbstractDao<MuteUser, Long> {

    public static final String TABLENAME = "MUTE_USER";
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property TargetUid = new Property(1, String.class, "target_uid", false, "TARGET_UID");
        public final static Property HostUid = new Property(2, String.class, "host_uid", false, "HOST_UID");
        public final static Property TimeStamp = new Property(3, String.class, "timestamp", false, "TIMESTAMP");
        public final static Property State = new Property(4, String.class, "state", false, "STATE");
    }

    public MuteUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, MuteUser entity) {
        // Clears values left from the previous entity on a reused statement, so every null field
        // below really becomes SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With a null id nothing is bound here, and the row id from the insert is set on the
        // entity afterwards by updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String targetUid = entity.getTargetUid();
        if (targetUid != null) {
            stmt.bindString(2, targetUid);
        }
 
        String hostUid = entity.getHostUid();
        if (hostUid != null) {
            stmt.bindString(3, hostUid);
        }
 
        String timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindString(4, timeStamp);
        }
        // State is bound as the string form of getState() when it is set. For example, state 2 is
        // bound as "2"; a null state leaves this slot as SQL NULL.
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state + "");
        }
    }

    @Override
    public Long getKey(MuteUser entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long updateKeyAfterInsert(MuteUser entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public MuteUser readEntity(Cursor cursor, int offset) {
        // State is read back with getInt, so the text "2" written by bindValues returns as 2 through
        // SQLite's type conversion.
        MuteUser entity = new MuteUser(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // targetUid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // hostUid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // timeStamp
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // state
        );
        return entity;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key comes from column 0 alone; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public void readEntity(Cursor cursor, MuteUser entity, int offset) {
        // Refills an existing entity in place, with the same column order and null handling as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTargetUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHostUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeStamp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setState(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

}
