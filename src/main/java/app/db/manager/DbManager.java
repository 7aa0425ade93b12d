package app.db.manager;

import app.context.AppContext;
import app.braravel.face.cache.SnsAccountCache;

public class DbManager {
    public static MuteUserDbManager instance;
    public static SnsAccountCache session;

    /**
     * Created lazily on first call from the application context.
     */
    static public MuteUserDbManager getDbManager() {
        // Both getters lock the same interned literal, so they also contend with any other code
        // locking "dbmanager".
        synchronized ("dbmanager") {
            if (instance == null) {
                instance = new MuteUserDbManager(AppContext.application.getApplicationContext());
                return instance;
            } else {
                return instance;
            }
        }

    }

    static public SnsAccountCache getSession() {
        synchronized ("dbmanager") {
            if (session == null) {
                session = new SnsAccountCache(AppContext.application.getApplicationContext());
                return session;
            } else {
                return session;
            }
        }

    }
}
