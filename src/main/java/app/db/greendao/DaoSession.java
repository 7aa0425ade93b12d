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

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the four DAOs over a single database handle.
 */
public class DaoSession extends AbstractDaoSession {

	public final DaoConfig forbidSpeakIdentityScope;
	public final DaoConfig taskListIdentityScope;
	public final DaoConfig muteUserIdentityScope;
	public final DaoConfig dbSnsAcIdentityScope;
	public final ForbidSpeakDao forbidSpeakDao;
	public final TaskListDao taskListDao;
	public final MuteUserDao muteUserDao;
	public final DBSnsAcDao dbSnsAcDao;

	/**
	 * daoConfigMap must hold entries for all four DAO classes, as DaoMaster registers them.
	 */
	public DaoSession( SQLiteDatabase database,  IdentityScopeType identityScopeType,  Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(database);
		DaoConfig forbSpeak = daoConfigMap.get(ForbidSpeakDao.class);
      // Each session builds its own DaoConfig from the master entry before applying the scope type.
      this.forbidSpeakIdentityScope = new DaoConfig(forbSpeak);
      this.forbidSpeakIdentityScope.initIdentityScope(identityScopeType);
		DaoConfig taskList = daoConfigMap.get(TaskListDao.class);
      this.taskListIdentityScope = new DaoConfig(taskList);
      this.taskListIdentityScope.initIdentityScope(identityScopeType);
		  DaoConfig mute = daoConfigMap.get(MuteUserDao.class);
        this.muteUserIdentityScope = new DaoConfig(mute);
        this.muteUserIdentityScope.initIdentityScope(identityScopeType);

        DaoConfig dbSnsAc = daoConfigMap.get(DBSnsAcDao.class);
        this.dbSnsAcIdentityScope = new DaoConfig(dbSnsAc);
        this.dbSnsAcIdentityScope.initIdentityScope(identityScopeType);
          // DAOs are built only after every scope is set up.
          this.forbidSpeakDao = new ForbidSpeakDao(this.forbidSpeakIdentityScope, this);
          this.taskListDao = new TaskListDao(this.taskListIdentityScope, this);
          this.muteUserDao = new MuteUserDao(this.muteUserIdentityScope, this);
          this.dbSnsAcDao = new DBSnsAcDao(this.dbSnsAcIdentityScope, this);
          // Keyed by entity class, unlike daoConfigMap, which is keyed by DAO class.
          registerDao(ForbidSpeak.class, this.forbidSpeakDao);
          registerDao(TaskList.class, this.taskListDao);
          registerDao(MuteUser.class, this.muteUserDao);
          registerDao(DBSnsAcPo.class, this.dbSnsAcDao);
    }

}
