package app.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.greendao.DaoMaster;
import app.db.greendao.DaoSession;

import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Fields stay null until initDatabase runs.
 */
public class DatabaseHolder {
    public DaoMaster.DatabaseOpenHelper helper;
    public SQLiteDatabase database;
    public DaoMaster daoMaster;
    public DaoSession daoSession;
    public final Context context;

    public DatabaseHolder(Context context) {
        this.context=context;
    }

    public void initDatabase(String dbName) {
        helper = new DaoMaster.DatabaseOpenHelper(context, dbName, null);
        // May run the helper's onCreate or onUpgrade.
        database = helper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        // Built from the configs daoMaster registered, so it must come after it.
        daoSession = daoMaster.newSession(IdentityScopeType.Session);
    }
}
