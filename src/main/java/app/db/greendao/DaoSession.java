package app.db.greendao;

import android.database.sqlite.SQLiteDatabase;

import com.app.user.account.social.model.db.DBSnsAcDao;
import com.app.user.account.social.model.db.DBSnsAcPo;
import com.torrovex.db.auto_genx.ForbidSpeak;
import com.torrovex.db.auto_genx.ForbidSpeakDao;
import com.torrovex.db.auto_genx.MuteUser;
import com.torrovex.db.auto_genx.MuteUserDao;
import com.torrovex.db.auto_genx.TaskList;
import com.torrovex.db.auto_genx.TaskListDao;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import h.a.a.c;

import java.util.Map;

/**
 * Holds the four DAOs over a single database handle.
 */
public class DaoSession extends c {

	public final h.a.a.g.a_2 forbidSpeakIdentityScope;
	public final h.a.a.g.a_2 taskListIdentityScope;
	public final h.a.a.g.a_2 muteUserIdentityScope;
	public final h.a.a.g.a_2 dbSnsAcIdentityScope;
	public final ForbidSpeakDao forbidSpeakDao;
	public final TaskListDao taskListDao;
	public final MuteUserDao muteUserDao;
	public final DBSnsAcDao dbSnsAcDao;

	/**
	 * daoConfigMap must hold entries for all four DAO classes, as DaoMaster registers them.
	 */
	public DaoSession( SQLiteDatabase database,  IdentityScopeType identityScopeType,  Map<Class<? extends h.a.a.a_2<?, ?>>, h.a.a.g.a_2> daoConfigMap) {
		super(database);
		h.a.a.g.a_2 forbSpeak = daoConfigMap.get(ForbidSpeakDao.class);
      // Each session builds its own a_2 from the master entry before applying the scope type.
      this.forbidSpeakIdentityScope = new h.a.a.g.a_2(forbSpeak);
      this.forbidSpeakIdentityScope.b(identityScopeType);
		h.a.a.g.a_2 taskList = daoConfigMap.get(TaskListDao.class);
      this.taskListIdentityScope = new h.a.a.g.a_2(taskList);
      this.taskListIdentityScope.b(identityScopeType);
		  h.a.a.g.a_2 mute = daoConfigMap.get(MuteUserDao.class);
        this.muteUserIdentityScope = new h.a.a.g.a_2(mute);
        this.muteUserIdentityScope.b(identityScopeType);

        h.a.a.g.a_2 dbSnsAc = daoConfigMap.get(DBSnsAcDao.class);
        this.dbSnsAcIdentityScope = new h.a.a.g.a_2(dbSnsAc);
        this.dbSnsAcIdentityScope.b(identityScopeType);
          // DAOs are built only after every scope is set up.
          this.forbidSpeakDao = new ForbidSpeakDao(this.forbidSpeakIdentityScope, this);
          this.taskListDao = new TaskListDao(this.taskListIdentityScope, this);
          this.muteUserDao = new MuteUserDao(this.muteUserIdentityScope, this);
          this.dbSnsAcDao = new DBSnsAcDao(this.dbSnsAcIdentityScope, this);
          // Keyed by entity class, unlike daoConfigMap, which is keyed by DAO class.
          a.put(ForbidSpeak.class, this.forbidSpeakDao);
          a.put(TaskList.class, this.taskListDao);
          a.put(MuteUser.class, this.muteUserDao);
          a.put(DBSnsAcPo.class, this.dbSnsAcDao);
    }

}
