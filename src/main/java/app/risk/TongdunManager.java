/*
 * Starts the FMAgent fingerprint SDK at most once per ten minutes and stores the black-box string
 * it returns. initTongdun returns early when the tongdunv3 open switch is not 1, when the last
 * completed init was under ten minutes ago, or when an init is already running. Otherwise it sets
 * initializing under a class lock and calls the SDK with GPS skipped. The SDK callback runs on a
 * worker thread; it clears initializing, stamps lastInitTime and saves a non-empty result of at
 * most 1024 characters.
 */
package app.risk;

import android.text.TextUtils;

import app.chance.AppServiceImpl;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.context.AppContext;
import app.crash.PrefsHelper;
import app.thread.ThreadUtils;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.inter.FMCallback;

import com.app.BloodEyeApplication;
import com.ralviria.recordlib.service.util.LogHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 同盾初始化管理
 */
public class TongdunManager {

    public static volatile long lastInitTime;
    public static volatile boolean initializing;

    /**
     * 获取设备指纹
     */
    public static String getDeviceId() {
        // Reads the black box through the app services object. AppContext.appGlobals must be an
        // AppServiceImpl, or the cast throws.
        return ((AppServiceImpl) AppContext.appGlobals).getTongdunBlackBox();
    }

    public static void initTongdun() {

        if (!(1 == AppUtils.getConfigInt("tongdunv3", "open", 0))) {
            return;
        }

        // lastInitTime is stamped only when the SDK callback runs, so the 600000 ms window counts
        // from the last completed init, not the last start. With lastInitTime still 0, the first
        // call always passes this check.
        if (System.currentTimeMillis() - lastInitTime < 10 * 60 * 1000) {
            // 10分钟内不继续初始化
            return;
        }

        // The check and set of initializing happen under the class lock, so two callers cannot
        // both start an init. The time check above runs outside the lock.
        synchronized (TongdunManager.class) {
        if (initializing) {
            // 初始化中，不继续初始化
            return;
        }

        initializing = true;
        }
        Map<String, Object> options = new HashMap<String, Object>();
        //关闭GPS定位
        options.put(FMAgent.OPTION_SKIP_GPS, true);
        options.put(FMAgent.OPTION_DOMAIN, "https://usfp.tongdun.net");
        FMAgent.initWithCallback(AppContext.getContext(), FMAgent.ENV_PRODUCTION, options, new FMCallback() {
            @Override
            public void onEvent(final String result) {
                ThreadUtils.runOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        // Both fields are reset whatever the result. An empty or oversized result
                        // still ends the in-progress state and starts the ten-minute wait.
                        initializing = false;
                        lastInitTime = System.currentTimeMillis();
                        if (!TextUtils.isEmpty(result) && result.length() <= 1024) {
                            BloodEyeApplication app = BloodEyeApplication.instance;
                            // The pref is written only when the value differs from the one held by
                            // the application; the in-memory field is set in either case.
                            if (!app.tdBlackBox.equals(result)) {
                                LogHelper.d("TDManager", CommonHelper.builderOfString("SetBloodEyeApplication===").append(app.tdBlackBox).toString());
                                PrefsHelper prefs = PrefsHelper.getInstance(app.getApplicationContext());
                                prefs.editor.putString("td_black_box", result);
                                prefs.updateCache("td_black_box", result);
                            }
                            app.tdBlackBox = result;
                        }
                    }
                });
            }
        });
    }
}
