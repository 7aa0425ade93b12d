/*
 * Loads the cached config file on a background thread. On the first run for the manager, onPrepare
 * registers either a repeating three-hour alarm receiver or a receiver for data-change broadcasts,
 * depending on useDelayTask. load then reads the file and accepts it only if a server hash is
 * stored and the content's hashCode matches the fingerprint saved by CmsNetCallback. Only a
 * matching file reaches the callback.
 */
package app.pelreto.pull;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.app.cms_cloud_config.receiver.CheckTaskReceiver;
import com.app.cms_cloud_config.receiver.DataChangeReceiver;

import app.pelreto.callback.ConfigCallback;
import app.pelreto.model.ConfigPayload;
import app.pelreto.task.CmsTask;
import app.core.base.prefs.PreferenceStore;
import app.toast.PendingIntentUtils;
import app.common.helper.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/** Function: 加载本地缓存的读取数据 */
public class CmsStartupTask extends CmsTask {

    public CmsStartupTask(Context context, ConfigCallback callback) {
		super(context, callback);
	}

	@Override
	public void onPrepare() {
		CmsPullManager manager = CmsPullManager.getInstance();
		//注册广播用户接受闹钟广播
        if (CmsPullManager.context != null && !manager.initialized) {
            if (CmsPullManager.useDelayTask) {
                CheckTaskReceiver checkTaskReceiver = new CheckTaskReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("ss_delay_task_action");
                try {
                    // If registering with the stored context throws, it is retried with the
                    // application context.
                    CmsPullManager.context.registerReceiver(checkTaskReceiver, filter);
                } catch (Exception e) {
                    CmsPullManager.context.getApplicationContext().registerReceiver(checkTaskReceiver, filter);
                }

                Intent intent = new Intent(CmsPullManager.context, CheckTaskReceiver.class);
                intent.setAction("ss_delay_task_action");
                intent.setPackage(CmsPullManager.context.getApplicationContext().getPackageName());
                PendingIntent pi = PendingIntentUtils.getBroadcast(CmsPullManager.context, 0, intent);
                //milliSeconds之后开始，间隔milliSeconds的闹钟
                long milliSeconds = 3*60*60*1000; //3小时
                try {
                    AlarmManager am = (AlarmManager) CmsPullManager.context.getSystemService(Context.ALARM_SERVICE);
                    am.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + milliSeconds, milliSeconds, pi);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // This receiver listens for the broadcast CmsNetCallback sends after a network
                // load.
                DataChangeReceiver dataChangeReceiver = new DataChangeReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.cms.loudconfig.DataChangeReceiver.datachange");
                try {
                    CmsPullManager.context.registerReceiver(dataChangeReceiver, filter);
                } catch (Exception e) {
                    CmsPullManager.context.getApplicationContext().registerReceiver(dataChangeReceiver, filter);
                }
            }
            manager.initialized = true;
        }
	}

	@Override
	public void load() {

        ConfigPayload payload;

		if (context == null || params == null) {
			return;
		}
		// configVersion is used as the file path. It defaults to the same path CmsNetCallback
		// writes.
		if (TextUtils.isEmpty(params.configVersion)) {
			params.configVersion = AppUtils.getPelreToPath(context, params.getKeyPrefix());
		}

        String fromPath = params.configVersion;
		String fileContent = null;
		if (!TextUtils.isEmpty(fromPath)) {
			// 读取本地json文件的数据
			File fp = new File(fromPath);
			FileReader fileReader = null;
			BufferedReader bufferedReader = null;
			try {
				StringBuffer buffer = new StringBuffer();
				fileReader = new FileReader(fp);
				bufferedReader = new BufferedReader(fileReader);
				String line;
				// readLine strips line terminators, so lines are joined with no separator before
				// hashing.
				while ((line = bufferedReader.readLine()) != null) {
					buffer.append(line);
				}
				// An empty or unreadable file leaves fileContent null, and load then returns
				// without a callback.
				if (buffer.length() > 0) {
					fileContent = buffer.toString();
				}
			} catch (Exception e) {
				AppUtils.logCmsCloud("FileUtil: doGetString-> Exception =" + e.getMessage());
			} finally {
				if (fileReader != null) {
					try {
						fileReader.close();
					} catch (IOException e) {
					}
				}
				if (bufferedReader != null) {
					try {
						bufferedReader.close();
					} catch (IOException e) {
					}
				}
			}
		}

        // The server hash is saved by CmsNetCallback and cleared below on a mismatch. A rejected
        // file therefore stays rejected on later runs until a fresh network load.
        String hash = this.params.getServerJsonHash(this.context);
		if (TextUtils.isEmpty(fileContent) || TextUtils.isEmpty(hash)) {
			// 未获取到数据
			return;
		}

		// The fingerprint is read from preferences only when params does not already hold it. The
		// key matches the one CmsNetCallback writes.
		if (TextUtils.isEmpty(params.configName)) {
			PreferenceStore store = null;
			if (context != null) {
				store = PreferenceStore.getInstance(context, new String("cms_cloud_preferences"));
				store.edit();
			}

			String saveHashKey = params.getKeyPrefix() + "$$json_hash_key_file";
			params.configName = store != null ? store.store.getString(saveHashKey, "") : null;
		}

		String fileJsonHash = params.configName;

        String jsonHash = "" + fileContent.hashCode();
		// If the file's content hashes to 12345 and the stored fingerprint is "12345", the file is
		// delivered. Any other value is treated as a modified file.
		if (TextUtils.equals(jsonHash, fileJsonHash)) {
			payload = new ConfigPayload();
			payload.content = fileContent;
			payload.hash = hash;
		} else {
			payload = null;
			params.setServerJsonHash(context, "");
			AppUtils.logCmsCloud("FileRunnable本地文件有改动: loadData-> jsonHash = " + jsonHash + ";fileJsonHash =" + fileJsonHash);
		}

		if (payload != null && callback != null) {
			callback.onConfigLoaded(payload);
		}
	}

}
