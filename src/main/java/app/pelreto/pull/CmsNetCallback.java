/*
 * Handles freshly downloaded configuration. It first parses the content into the manager's map. It
 * then saves the server hash and the content's hashCode to preferences and the JSON to the cache
 * file. It broadcasts the change to other processes and finally reschedules the daily local
 * notification alarm. The saved hashCode and file path are the same ones CmsStartupTask checks on
 * the next start, so both must stay in step.
 */
package app.pelreto.pull;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.cms_cloud_config.base.BaseParamsConfig;
import com.app.notification.LocalPicPushReceiver;

import app.pelreto.callback.ConfigCallback;
import app.pelreto.model.ConfigPayload;
import app.core.base.prefs.PreferenceStore;
import app.toast.PendingIntentUtils;
import app.notification.listener.LocalPicPushCanceler;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CmsNetCallback implements ConfigCallback {

	public final CmsPullManager manager;

	public CmsNetCallback(CmsPullManager manager) {
		this.manager = manager;
	}

	@Override
	public void onConfigLoaded(ConfigPayload payload) {
		if (payload == null) {
			return;
		}

		String hash = payload.hash;
		String content = payload.content;
		manager.parseConfigJson(content);

		String[] timeParts = null;
		// 保存hash并写入本地文件
		if (CmsPullManager.context != null && manager.params != null && !TextUtils.isEmpty(content)) {
			manager.params.setServerJsonHash(CmsPullManager.context, hash);
			BaseParamsConfig params = manager.params;
			Context saveContext = CmsPullManager.context;
			// The content's String.hashCode, stored as text, is the fingerprint CmsStartupTask
			// recomputes to decide whether the cached file can be trusted as unchanged.
			String jsonHash = "" + content.hashCode();
			SharedPreferences.Editor editor;
			if (saveContext != null) {
				editor = PreferenceStore.getInstance(saveContext, new String("cms_cloud_preferences")).edit();
			} else {
				editor = null;
			}
			// This key must match the one CmsStartupTask.load reads from the same preferences
			// store.
			String saveHashKey = params.getKeyPrefix() + "$$json_hash_key_file";
			if (editor != null) {
				editor.putString(saveHashKey, jsonHash);
				editor.commit();
			}
			// Caching the fingerprint in params lets CmsStartupTask skip the preferences lookup
			// while params lives.
			params.configName = jsonHash;

			// CmsStartupTask reads from this same path by default, because it uses it when
			// configVersion is empty.
			String path = AppUtils.getPelreToPath(CmsPullManager.context, manager.params.getKeyPrefix());
			File file = new File(path);
			ByteArrayInputStream stream = new ByteArrayInputStream(content.getBytes());
			boolean fileStatus;
			try {
				fileStatus = AppUtils.copyStreamToFile(stream, file);
			} finally {
				try {
					stream.close();
				} catch (Exception e) {
				}
			}
			AppUtils.logCmsCloud("CmsPullManager: saveJson2File-> fileStatus = " + fileStatus);
		}

		// 通知其他进程数据变化
		if (CmsPullManager.context != null) {
			// The action matches the filter that CmsStartupTask.onPrepare registers for
			// DataChangeReceiver when useDelayTask is false.
			Intent intent = new Intent();
			intent.setAction("com.cms.loudconfig.DataChangeReceiver.datachange");
			Bundle bundle = new Bundle();
			// The class loader is set so the Parcelable params can be unmarshalled from the
			// bundle.
			bundle.setClassLoader(BaseParamsConfig.class.getClassLoader());
			bundle.putParcelable("data_change_params", manager.params);
			intent.putExtra("data_change_params", bundle);
			CmsPullManager.context.sendBroadcast(intent);
			AppUtils.logCmsCloud("CmsPullManager: notifyOtherProcess-> ");
		}

		// 按配置时间重新设置本地推送闹钟
		if (CmsPullManager.context != null) {
			// Any earlier alarm is cancelled first. If the time or content list is now missing or
			// malformed, no alarm stays scheduled.
			LocalPicPushCanceler.getInstance().cancelAlarm();
			Context context = CmsPullManager.context;
			LocalPicPushCanceler canceler = LocalPicPushCanceler.getInstance();
			String time = AppUtils.getCloudString("pc_local_notification", "time", "");
			String contentList = AppUtils.getCloudString("pc_local_notification", "content_list", "");
			if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(contentList)) {
				// The time is expected as hour:minute. For example, "20:30" splits into
				// ["20","30"]. A non-numeric part makes Integer.valueOf throw
				// NumberFormatException, which is not caught here.
				if (time.contains(":")) {
					timeParts = time.split(":");
				}
				if (timeParts != null && timeParts.length >= 2) {
					long currentTimeMillis = System.currentTimeMillis();
					Calendar calendar = Calendar.getInstance();
					calendar.setTimeInMillis(System.currentTimeMillis());
					calendar.setTimeZone(TimeZone.getDefault());
					calendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
					calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(timeParts[0]).intValue());
					calendar.set(Calendar.MINUTE, Integer.valueOf(timeParts[1]).intValue());
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					long todayTime = calendar.getTimeInMillis();
					AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
					// With time "08:00" and the clock at 09:15, today's 08:00 has passed, so the
					// alarm moves to 08:00 tomorrow. At 07:00 it fires today.
					if (currentTimeMillis > todayTime) {
						calendar.add(Calendar.DATE, 1);
						calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(timeParts[0]).intValue());
						calendar.set(Calendar.MINUTE, Integer.valueOf(timeParts[1]).intValue());
						calendar.set(Calendar.SECOND, 0);
						calendar.set(Calendar.MILLISECOND, 0);
					}
					long triggerTime = calendar.getTimeInMillis();
					Intent intent = new Intent(context, LocalPicPushReceiver.class);
					intent.setAction("com.app.live.local_pic_push_receiver");
					// This is a one-shot RTC alarm, which does not wake the device. A new one is
					// set on each network load.
					am.set(AlarmManager.RTC, triggerTime, PendingIntentUtils.getBroadcast(context, 0, intent));
					new Date(triggerTime).toString();
				} else {
					canceler.cancelAlarm();
				}
			} else {
				canceler.cancelAlarm();
			}
		}

		AppUtils.logCmsCloud(CommonHelper.builderOfString("CmsPullManager: handleNetData-> hash = ").append(payload.hash).toString());
	}
}
