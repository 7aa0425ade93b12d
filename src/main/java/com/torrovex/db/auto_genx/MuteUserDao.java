package com.torrovex.db.auto_genx;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;

import h.a.a.a_2;
import h.a.a.e_2;

/**
 * DAO for the MUTE_USER table. Its key is the Long id in the column "ID".
 */
public class MuteUserDao extends a_2<MuteUser, Long> {

    public static final String TABLENAME = "MUTE_USER";
    public static class Properties {
        public final static e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public final static e_2 TargetUid = new e_2(1, String.class, "target_uid", false, "TARGET_UID");
        public final static e_2 HostUid = new e_2(2, String.class, "host_uid", false, "HOST_UID");
        public final static e_2 TimeStamp = new e_2(3, String.class, "timestamp", false, "TIMESTAMP");
        public final static e_2 State = new e_2(4, String.class, "state", false, "STATE");
    }

    public MuteUserDao(h.a.a.g.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void c(SQLiteStatement stmt, MuteUser entity) {
        // Cleared so that null fields bind as SQL NULL instead of the values left by the last
        // entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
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
        // Unlike the other columns, state is always bound, as the string form of getState(). For
        // example, state 2 is bound as "2", so this slot is never left unbound.
        stmt.bindString(5, entity.getState() + "");
    }

    @Override
    public Long g(MuteUser entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long n(MuteUser entity, long rowId) {
        // After an insert the row id is written back into the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public MuteUser j(Cursor cursor, int offset) {
        // State is read back with getInt, so the text "2" written by c returns as 2 through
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
    public Long k(Cursor cursor, int offset) {
        // Reads just the key column; null if it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
}
