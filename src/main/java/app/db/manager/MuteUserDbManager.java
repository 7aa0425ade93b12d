package app.db.manager;

import android.content.Context;

import com.torrovex.db.auto_genx.MuteUserDao;

public class MuteUserDbManager extends  DatabaseHolder{
    public MuteUserDao muteUserDao;

    /**
     * Opens or creates the forbidDB database during construction.
     */
    public MuteUserDbManager(Context context) {
        super(context);
        initDatabase("forbidDB");
        muteUserDao=daoSession.muteUserDao;
    }
}
