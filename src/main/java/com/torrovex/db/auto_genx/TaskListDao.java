/*
 * Maps TaskList objects to the TASK_LIST table for the greenDAO base class. Rows are keyed by the
 * string tid rather than a generated number and also hold a Long time and an Integer param1.
 * bindValues binds the three fields by position, and the readers fetch them from a cursor at an
 * offset in the same order.
 */
package com.torrovex.db.auto_genx;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class TaskListDao extends AbstractDao<TaskList, String> {

    public static final String TABLENAME = "TASK_LIST";
    public static class Properties {
        public final static Property Tid = new Property(0, String.class, "tid", true, "TID");
        public final static Property Time = new Property(1, Long.class, "time", false, "TIME");
        public final static Property Param1 = new Property(2, Integer.class, "param1", false, "PARAM1");
    }

    public TaskListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, TaskList entity) {
        // Clears bindings from the previous use of the statement, so a null field below stays SQL
        // NULL.
        stmt.clearBindings();
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(1, tid);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
 
        Integer param1 = entity.getParam1();
        if (param1 != null) {
            // The Integer is widened to long for binding and comes back through getInt in
            // readEntity.
            stmt.bindLong(3, param1);
        }
    }

    @Override
    public String getKey(TaskList entity) {
        if(entity != null) {
            return entity.getTid();
        } else {
            return null;
        }
    }

    @Override
    public String updateKeyAfterInsert(TaskList entity, long rowId) {
        // The key is the caller-set tid, so the SQLite row id is ignored and the entity is left
        // unchanged.
        return entity.getTid();
    }

    @Override
    public TaskList readEntity(Cursor cursor, int offset) {
        TaskList entity = new TaskList(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // param1
        );
        return entity;
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the string key from column 0; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public void readEntity(Cursor cursor, TaskList entity, int offset) {
        entity.setTid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setParam1(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

}
