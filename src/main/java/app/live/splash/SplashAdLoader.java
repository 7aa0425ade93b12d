/*
 * Loads a splash ad bitmap and shows it on the activity. The ad_splash file in the external
 * downloads directory is used first, but only when splash_ad_ready is set and the current time
 * lies inside the range stored under ad_splash_val. Otherwise the first non-empty splashRes file
 * whose name starts with today's date is used. Reading and decoding run on the calling thread, and
 * view changes are posted to the activity's handler.
 */
package app.live.splash;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.BloodEyeApplication;
import com.app.live.activity.SplashActivity;
import com.nujoom.live.R;

import app.chance.ReportManager;
import app.base.resource.AppContextHolder;
import app.base.AppInfo;
import app.feedback.ping.NetDiagUtils;
import app.crash.PrefsHelper;
import app.common.helper.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 在后台加载开屏广告图（先试下载目录中的 ad_splash 文件，再试当天的备用资源文件），
 * 解码成 Bitmap 后切换到主线程显示。
 */
public class SplashAdLoader implements Runnable {
    /**
     * Shared with the posted UI task, and run overwrites its launchHelper fields.
     */
    public final SplashActivity activity;

    public SplashAdLoader(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // ---------- 阶段1：尝试从下载目录中的文件加载广告图 ----------
        Bitmap bitmap = null;
        // Set once the downloads file yields no bitmap, so the UI step reads the splash_bak config
        // instead of the saved ad preferences.
        boolean fromResource = false;

        String downloadPath = AppInfo.getExternalPath(Environment.DIRECTORY_DOWNLOADS) + File.separator;
        // Stored on launchHelper as a side effect, so other code that reads cacheDir and
        // splashFile sees these paths even when no ad is shown.
        activity.launchHelper.cacheDir = new File(downloadPath);
        if (activity.launchHelper.cacheDir.exists() && activity.launchHelper.cacheDir.isDirectory()) {
            String dirPath = activity.launchHelper.cacheDir.getAbsolutePath();
            activity.launchHelper.splashFile = new File(dirPath, "ad_splash");
            if (activity.launchHelper.splashFile.exists() && activity.launchHelper.splashFile.isFile()) {
                String dateRange = PrefsHelper.getInstance(BloodEyeApplication.instance.getApplicationContext())
                        .getString("ad_splash_val", "");
                Date[] dates = null;
                try {
                    // A parse failure is only logged; dates stays null and the downloads file is
                    // skipped in favor of the backup files.
                    dates = NetDiagUtils.parseDateRange(dateRange);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dates != null) {
                    // The start check needs compareTo to return at least 1, so now must be
                    // strictly after dates[0]; the end is inclusive, so now equal to dates[1]
                    // still passes.
                    Date now = new Date(System.currentTimeMillis());
                    // 图片已下载成功且当前时间处于投放时间段内才加载
                    if (PrefsHelper.getInstance(BloodEyeApplication.instance).getBoolean("splash_ad_ready", false)
                            && now.compareTo(dates[0]) >= 1 && dates[1].compareTo(now) >= 0) {
                        File splashFile = activity.launchHelper.splashFile;
                        if (splashFile != null) {
                            FileInputStream fis = null;
                            try {
                                fis = new FileInputStream(splashFile);
                                // decodeStream returns null for data it cannot decode, and that
                                // also leads to the backup search.
                                bitmap = BitmapFactory.decodeStream(fis);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (fis != null) {
                                    try {
                                        fis.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // ---------- 阶段2：文件加载失败，尝试当天的备用资源文件 ----------
        if (bitmap == null) {
            fromResource = true;
            String resPath = AppContextHolder.Holder.INSTANCE.getDirPath("splashRes", true);
            File resDir = new File(resPath);
            if (resDir.exists() && resDir.isDirectory()) {
                // Locale.US keeps the digits ASCII on any device locale; the result is eight
                // digits, year then month then day, and is matched as a file name prefix.
                String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
                if (!TextUtils.isEmpty(today)) {
                    File[] files = resDir.listFiles();
                    if (files != null) {
                        // 取第一个非空、文件名以当天日期开头的文件
                        File resFile = null;
                        // Matching follows the listFiles order, which is unspecified, so when
                        // several files match, the one picked is not fixed.
                        for (File file : files) {
                            if (file == null || !file.exists() || !file.isFile() || file.length() <= 0L) {
                                continue;
                            }
                            String name = file.getName();
                            if (TextUtils.isEmpty(name) || !name.startsWith(today)) {
                                continue;
                            }
                            resFile = file;
                            break;
                        }
                        if (resFile != null) {
                            FileInputStream fis = null;
                            try {
                                fis = new FileInputStream(resFile);
                                bitmap = BitmapFactory.decodeStream(fis);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            } finally {
                                if (fis != null) {
                                    try {
                                        fis.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // ---------- 阶段3：如果有可用Bitmap，在主线程显示广告 ----------
        if (bitmap != null) {
            // 定义Runnable，在主线程执行UI更新
            final Bitmap finalBitmap = bitmap;
            final boolean useBackup = fromResource;
            Runnable updateUITask = new Runnable() {
                @Override
                public void run() {
                    // Checked when the task runs, because the activity may have started finishing
                    // after the post.
                    if (!activity.isFinishing()) {
                        // 备用资源使用 splash_bak 配置，否则使用已保存的广告配置
                        if (useBackup) {
                            activity.adExtra = AppUtils.getConfigString("splash_bak", "val", "");
                            // The backup countdown defaults to 2 seconds and the saved ad's to 3;
                            // both types default to 0.
                            activity.countdownSeconds = AppUtils.getConfigInt("splash_bak", "time", 2);
                            activity.splashType = AppUtils.getConfigInt("splash_bak", "type", 0);
                            activity.adUrl = AppUtils.getConfigString("splash_bak", "scheme", "");
                        } else {
                            activity.adExtra = PrefsHelper.getInstance(activity.getApplicationContext()).getString("ad_splash_url", "");
                            activity.countdownSeconds = PrefsHelper.getInstance(activity.getApplicationContext()).getInt("ad_splash_time", 3);
                            activity.splashType = PrefsHelper.getInstance(activity.getApplicationContext()).getInt("ad_splash_type", 0);
                            activity.adUrl = PrefsHelper.getInstance(activity.getApplicationContext()).getString("ad_splash_scheme", "");
                        }
                        // The ad is tracked before its views are inflated, using the route type
                        // derived from the chosen scheme and the extra value.
                        AppUtils.trackActivityApp(0, AppUtils.getRouteTypeFromUri(Uri.parse(activity.adUrl)), activity.adExtra);
                        ViewStub stub = (ViewStub) activity.findViewById(R.id.stub_splash_ad);
                        if (stub != null) {
                            // inflate replaces the stub in the hierarchy, so a later lookup
                            // returns null and the check prevents a second inflation.
                            stub.inflate();
                        }
                        ViewGroup adLayout = (ViewGroup) activity.findViewById(R.id.layout_splash_ad);
                        if (adLayout != null) {
                            adLayout.setVisibility(View.VISIBLE);
                        }
                        ImageView adImage = (ImageView) activity.findViewById(R.id.img_ad);
                        if (adImage != null) {
                            // Both the image and txt_right send clicks to the activity itself, so
                            // the activity must implement View.OnClickListener.
                            adImage.setOnClickListener(activity);
                            // A recycled bitmap cannot be drawn, so the image is left unset in
                            // that case.
                            if (finalBitmap != null && !finalBitmap.isRecycled()) {
                                adImage.setImageBitmap(finalBitmap);
                            }
                        }
                        TextView rightText = (TextView) activity.findViewById(R.id.txt_right);
                        if (rightText != null) {
                            rightText.setOnClickListener(activity);
                        }
                        ReportManager.reportStatus(161);
                        // The shown path passes 1 to scheduleNextStep and reports (2, 1); the
                        // no-bitmap path passes 0, and the finishing path schedules nothing.
                        activity.scheduleNextStep(1);
                        activity.reportSplashEvent(2, 1);
                    } else {
                        // activity 正在结束，不再显示广告
                        activity.reportSplashEvent(1, 1);
                    }
                }
            };
            // post queues the task so that every view change happens on the handler's thread and
            // not on the loader's.
            activity.handler.post(updateUITask);
        } else {
            // ---------- 阶段4：没有广告图 ----------
            activity.scheduleNextStep(0);
            // Reports the same (1, 1) event as the finishing-activity case above.
            activity.reportSplashEvent(1, 1);
        }
    }
}
