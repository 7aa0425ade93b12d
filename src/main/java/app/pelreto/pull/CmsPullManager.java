/*
 * Keeps the process's in-memory CMS configuration: a map of sections plus a cache of parsed
 * attribute values, both guarded by a read-write lock. Loading runs as tasks on
 * BackgroundExecutor. A file task fills the map first, then one network fetch may follow; each
 * delivers its payload through a callback that calls parseConfigJson. The static context must be
 * set before the first getInstance call with instanceReady true, because that call builds the
 * singleton and hands the context to both tasks.
 */
package app.pelreto.pull;

import android.content.Context;
import android.text.TextUtils;

import app.pelreto.model.ConfigInfo;
import app.toast.BackgroundExecutor;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;

import com.app.cms_cloud_config.base.BaseParamsConfig;
import com.ralviria.recordlib.service.util.NetworkMonitor;

import java.util.HashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
** 功能描述: 多进程管理类
*/
public class CmsPullManager {

    /**
     * Shared by the tasks and both callbacks. It is captured when the singleton is built, so it
     * must be assigned before then.
     */
    public static Context context;
    /**本地文件加载任务*/
    public CmsStartupTask fileTask;
    /**网络请求任务*/
    public ConfigLoadTask netTask;
    /**内存数据*/
    public HashMap<String, ConfigInfo> configMap;
    /**
     * Maps a combined section and attribute tag to the value parsed from that section's JSON. It
     * is cleared whenever the section map is replaced.
     */
    public HashMap<String, Object> valueCache;
    public BaseParamsConfig params;
    /**读写锁*/
    public ReadWriteLock lock = new ReentrantReadWriteLock();
    /**是否初始化过*/
    public boolean initialized = false;

    public static boolean isMainProcess;
    /** Set at start-up from the build's debug flag; the cloud-config log is written only then. */
    public static boolean debugMode;
    public static boolean useDelayTask = false; //true:注册定时检查任务  false:注册数据变化广播
    public static boolean instanceReady = false; //是否准备好实例

    /**
     * The argument is not used. Each task gets a callback bound to this instance, and useBackupUrl
     * takes whatever isMainProcess holds when the instance is built.
     */
    public CmsPullManager(CmsFileCallback isBackup) {
        this.fileTask = new CmsStartupTask(context, new CmsFileCallback(this));
        this.netTask = new ConfigLoadTask(context, new CmsNetCallback(this));
		this.netTask.useBackupUrl = isMainProcess;
        this.configMap = new HashMap<>();
        this.valueCache = new HashMap<>();
    }

    /**
     * Returns null until instanceReady is true. The first ready call loads Holder and creates the
     * single instance.
     */
    public static CmsPullManager getInstance() {
        if (instanceReady) {
			return Holder.instance;
		}

        return null;
    }

    public static class Holder {

		public static CmsPullManager instance = new CmsPullManager(null);
	}

	/**
	 * An empty incoming map leaves the current config and cache untouched. A non-empty map
	 * replaces both, so stale parsed values are never served after an update.
	 */
	public void updateConfigMap(HashMap<String, ConfigInfo> configMap) {
		if (this.valueCache == null || this.configMap == null) {
			return;
		}

		this.lock.writeLock().lock();

        if (configMap.size() > 0) {
			this.valueCache.clear();
			this.configMap.clear();
			this.configMap.putAll(configMap);
		}

        this.lock.writeLock().unlock();
	}

	/**
	 * @param val 默认值 泛型,因为有的是json放在的一个字段里面，不知道里面是什么数据类型
	 * @return 查找value(为了方便)
	 */
    public <T> Object getValue(String section, String attr, T val) {
		// The read lock is held for the whole lookup, and each return path releases it. Because
		// cache writes happen under the shared read lock, valueCache is also synchronized against
		// concurrent readers.
		lock.readLock().lock();

        if (TextUtils.isEmpty(section) || TextUtils.isEmpty(attr)) {
			lock.readLock().unlock();
			return val;
		}

        String tag = CommonHelper.concat3b(section, "^6^!^6^", attr);
		if (valueCache != null) {
			// 缓存查找
            Object valueCache2;
			synchronized (valueCache) {
				valueCache2 = valueCache.get(tag);
			}
			// Missing attributes are never cached, so each lookup for one re-parses the section
			// JSON.
			if (valueCache2 != null) {
				lock.readLock().unlock();
				return valueCache2;
			}
		}

        ConfigInfo configInfo = null;
		if (configMap != null && !TextUtils.isEmpty(section)) {
			configInfo = configMap.get(section);
		}

        if (configInfo == null) {
			lock.readLock().unlock();
			return val;
		}

        if (configInfo.status != 1) {
			lock.readLock().unlock();
			return val;
		}

        String res = configInfo.res;
		if (TextUtils.isEmpty(res)) {
			lock.readLock().unlock();
			return val;
		}

        try {
			JSONObject tempJson = new JSONObject(res);
            // opt returns the raw JSON type, and the cast to T is unchecked. For example, a
            // default of 0L with JSON 5 returns an Integer 5, not a Long.
            Object tempOpt = tempJson.opt(attr);
			if (tempOpt != null) {
				if (valueCache != null) {
					synchronized (valueCache) {
						valueCache.put(tag, tempOpt);
					}
				}
				val = (T) tempOpt;
			}
		} catch (Exception e) {
			e.printStackTrace();
			lock.readLock().unlock();
			AppUtils.logCmsCloud("CmsPullManager: getValue-> Exception；section = " + section + "；key = " + attr + ";" + e.getMessage());
			return val;
		}

        lock.readLock().unlock();
		return val;
	}

	/**
	 * @param configJson json转map
	 */
	public final void parseConfigJson(String configJson) {
		if (TextUtils.isEmpty(configJson)) {
			return;
		}

		try {
			JSONArray ja = new JSONArray(configJson);
			if (ja.length() > 0) {
                HashMap<String, ConfigInfo> temp = new HashMap<>();
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.optJSONObject(i);
					ConfigInfo sObj = new ConfigInfo();
                    String key = jo.optString("key");
					sObj.key = key;
					sObj.res = jo.optString("res");
					sObj.status = jo.optInt("status");
					temp.put(key, sObj);
				}

				updateConfigMap(temp);
			}
		} catch (JSONException e) {
			AppUtils.logCmsCloud("CmsPullManager: jsonToMap-> JSONException = " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 读取本地缓存中的配置
	 */
	public void loadFromFile(BaseParamsConfig params) {

		// The first call always proceeds. Once params is set, a reload happens only when the new
		// params has dataChangedState 1.
		if (fileTask == null ||
				params == null ||
				(this.params != null && params.dataChangedState != 1)) {
			AppUtils.logCmsCloud("CmsPullManager: loadDataFromFile-> mFileRunnable = null | params = null");
			return;
		}

		this.params = params;
        fileTask.params = params;
        BackgroundExecutor.execute(fileTask);
        // Setting delayTaskState to 1 allows exactly one network fetch in loadFromNet. Setting
        // dataChangedState to -1 blocks further file reloads until it is set to 1 again.
        this.params.delayTaskState = 1;
        this.params.dataChangedState = -1;
    }

	/**
	 * 开始网络请求
	 */
	public void loadFromNet() {
		// Fetching requires useDelayTask true, so it only happens in the alarm-driven mode, and
		// the device must be online.
		if (netTask == null || params == null || context == null || !useDelayTask ||
				!NetworkMonitor.networkConnected()) {
			AppUtils.logCmsCloud("CmsPullManager: loadDataFromNet-> mNetRunnable == null | mParams == null | 非ui进程 | 没网");
			return;
		}

        if (params.delayTaskState == 1) {
            netTask.params = this.params;
            BackgroundExecutor.execute(netTask);
            // Resetting the state means repeated calls fetch only once per file load.
            params.delayTaskState = -1;
        }
    }

}
