package app.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.user.account.social.model.db.DBSnsAcDao;
import com.torrovex.db.auto_genx.ForbidSpeakDao;
import com.torrovex.db.auto_genx.MuteUserDao;
import com.torrovex.db.auto_genx.TaskListDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Registers one config per DAO class on the given database.
 */
public class DaoMaster extends AbstractDaoMaster {

	  public static abstract class AbstractOpenHelper extends SQLiteOpenHelper {
	        public AbstractOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
	            // Version handed to SQLiteOpenHelper; raising SCHEMA_VERSION makes existing
	            // databases run onUpgrade.
	            super(context, name, factory, SCHEMA_VERSION);
	        }

	        @Override
	        public void onCreate(SQLiteDatabase db) {
	            // onCreate is also reached from onUpgrade after the drops; IF NOT EXISTS leaves
	            // existing tables intact.
	            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("IF NOT EXISTS ").append("'").append("FORBID_SPEAK").append("' (").append("'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,'USERID' TEXT,'VIDEOID' TEXT,'MSGTIME' TEXT);").toString());
	            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("IF NOT EXISTS ").append("'").append("TASK_LIST").append("' (").append("'TID' TEXT PRIMARY KEY NOT NULL ,'TIME' INTEGER,'PARAM1' INTEGER);").toString());
	            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("IF NOT EXISTS ").append("'").append("MUTE_USER").append("' (").append("'ID' INTEGER PRIMARY KEY AUTOINCREMENT ,'TARGET_UID' TEXT,'HOST_UID' TEXT,'TIMESTAMP' TEXT,'STATE' TEXT);").toString());
	            db.execSQL("CREATE TABLE " + "IF NOT EXISTS " + "'" + "SNS_ACCOUNT" + "' (" + "'SNS_TYPE' TEXT PRIMARY KEY NOT NULL ,'UID' TEXT,'SNS_UID' TEXT,'SNS_NAME' TEXT,'SNS_LINK' TEXT,'SNS_ACCESS_TOKEN' TEXT,'BIND_STATUS' TEXT,'IS_PUBLIC' TEXT);");
	        }

	    }
	public static class DatabaseOpenHelper extends DaoMaster.AbstractOpenHelper {


        public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The factory argument is ignored; null is always passed up.
            super(context, name, null);
        }

		@Override
		public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldV, int newV) {
            sqLiteDatabase.execSQL(new StringBuilder().append("DROP TABLE ").append("IF EXISTS ").append("'").append("FORBID_SPEAK").append("'").toString());
            sqLiteDatabase.execSQL(new StringBuilder().append("DROP TABLE ").append("IF EXISTS ").append("'").append("TASK_LIST").append("'").toString());
            sqLiteDatabase.execSQL(new StringBuilder().append("DROP TABLE ").append("IF EXISTS ").append("'").append("MUTE_USER").append("'").toString());
            sqLiteDatabase.execSQL(new StringBuilder().append("DROP TABLE ").append("IF EXISTS ").append("'").append("SNS_ACCOUNT").append("'").toString());
            onCreate(sqLiteDatabase);
		}

    }

    /**
     * Must match the 5 passed in the constructor below.
     */
    public static final int SCHEMA_VERSION = 5;

    public DaoMaster(SQLiteDatabase database)
    {
        super(database, 5);
        // Configs are keyed by DAO class; DaoSession looks each one up by the same key.
        DaoConfig forb = new  DaoConfig(database, ForbidSpeakDao.class);
        this.daoConfigMap.put(ForbidSpeakDao.class, forb);

        DaoConfig task = new  DaoConfig(database, TaskListDao.class);
        this.daoConfigMap.put(TaskListDao.class, task);


        DaoConfig mute = new  DaoConfig(database, MuteUserDao.class);
        this.daoConfigMap.put(MuteUserDao.class, mute);
        DaoConfig dbSnsAcDao = new  DaoConfig(database, DBSnsAcDao.class);
        this.daoConfigMap.put(DBSnsAcDao.class, dbSnsAcDao);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
