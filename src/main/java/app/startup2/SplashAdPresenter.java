/*
 * Chooses and caches the splash advertisement and a backup splash package from remote config.
 * checkSplashAds scans five splash_bgpage slots and keeps those whose val date range contains the
 * current GMT+08 minute. It picks one at random, fetches its image through SplashImageRequest and
 * saves its time, val and scheme in preferences. It then checks the splash_bak zip and either
 * queues a SplashZipDownloader while its range holds or runs clearCacheTask. cacheDir, splashFile
 * and splashBitmap are shared with the request's response handler.
 */
package app.startup2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.app.BloodEyeApplication;
import com.app.common.http.HttpManager;
import com.app.live.utils.StatHttpMsg;
import com.ralviria.recordlib.service.util.LogHelper;

import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.crash.PrefsHelper;
import app.feedback.ping.NetDiagUtils;
import visitor.login.status.VoiceCheckConfig;

import app.base.AppInfo;
import app.base.resource.AppContextHolder;
import app.base.resource.FrameState;
import app.base.resource.FrameData;
import app.crash.CrashFileUtils;
import app.core.common.thread.TaskRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.TimeZone;

public class SplashAdPresenter {
    /**
     * Set lazily by the first image response to the external downloads path and reused afterwards.
     */
    public File cacheDir = null;
    /**
     * Only logs: a finished, unsuccessful backup package download writes a debug line, and other
     * frames are ignored.
     */
    public final FrameData downloadListener = new FrameData() {
        @Override
        public void onFrame(FrameState result) {
            if (!result.isSuccess() && result.isFinished()) {
                LogHelper.d("SplashAdPresenter", CommonHelper.builderOfString("download splash res error, ").append(result.toString()).toString());
            }
        }
    };
    /**
     * Created on the first response inside cacheDir and reused, so each new image overwrites the
     * same ad_splash file.
     */
    public File splashFile = null;
    /**
     * Holds the decoded image only while it is written; the response's finally block nulls it
     * unless it is already recycled, and onLeave clears it too.
     */
    public Bitmap splashBitmap = null;
    /**
     * Deletes the splashRes directory; catching Throwable as well keeps any error from leaving the
     * task.
     */
    public Runnable clearCacheTask = new Runnable() {
        @Override
        public void run() {
            try {
                // getDirPath gets the same arguments SplashZipDownloader uses as its unzip target,
                // so this removes what that download wrote.
                File oldDir = new File(AppContextHolder.Holder.INSTANCE.getDirPath("splashRes", true));
                CrashFileUtils.deleteCacheDir(oldDir, true);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }
    };

    /**
     * Called when the splash hands over to the next screen: the splash image is no longer shown,
     * so the presenter lets go of it.
     */
    public void onLeave() {
        splashBitmap = null;
    }

    public void checkSplashAds() {
        ArrayList<VoiceCheckConfig> sectionList = new ArrayList();
        // For i = 0 the img, val and scheme keys carry no suffix; for i = 1 to 4 they carry the
        // suffix concatIntSuffix builds from i.
        for (int i = 0; i < 5; i++) {
            String signIndex;
            if (i > 0) {
                signIndex = CommonHelper.concatIntSuffix("", i);
            } else {
                signIndex = "";
            }
            String name = AppUtils.getConfigString("splash_bgpage", "img" + signIndex, "");
            // Slots with an empty image name are skipped, so gaps in the numbering are allowed.
            if (!TextUtils.isEmpty(name)) {
                VoiceCheckConfig item = new VoiceCheckConfig();
                item.name = name;
                item.title = AppUtils.getConfigString("splash_bgpage", "val" + signIndex, "0");
                // Every slot reads the same unsuffixed time key, default 2, so all kept slots
                // share one value.
                item.level = AppUtils.getConfigInt("splash_bgpage", "time", 2);
                item.description = AppUtils.getConfigString("splash_bgpage", "scheme" + signIndex, "");
                // A slot is kept only when val parses into two non-null dates and now lies between
                // them, both ends included; an empty val, a parse exception or a bad array leaves
                // it out.
                boolean isAvailable = false;
                String availableTime = item.title;
                if (!TextUtils.isEmpty(availableTime)) {
                    boolean isInvalid = false;
                    Date[] range = null;
                    try {
                        range = NetDiagUtils.parseDateRange(availableTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!(range == null || range.length != 2 || range[0] == null || range[1] == null)) {
                        // isInvalid becomes true here when the range is usable, and it gates the
                        // time check below.
                        isInvalid = true;
                    }
                    if (isInvalid) {
                        try {
                            // Compare against the current time in GMT+08 at minute precision
                            Date now = new Date(System.currentTimeMillis());
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm");
                            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                            // Formatting and reparsing in GMT+08 drops seconds, e.g. 12:30:45
                            // becomes 12:30:00, so a range that starts or ends at 12:30 still
                            // matches for that whole minute.
                            now = dateFormat.parse(dateFormat.format(now));
                            if (now == null || now.compareTo(range[0]) < 0 || range[1].compareTo(now) < 0) {
                                isAvailable = false;
                            } else {
                                isAvailable = true;
                            }
                        } catch (ParseException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                if (isAvailable) {
                    sectionList.add(item);
                }
            }
        }
        if (sectionList.size() > 0) {
            // Picks uniformly among the kept slots; with three kept, n is 0, 1 or 2.
            int n = new Random().nextInt(sectionList.size());
            int delay = sectionList.get(n).level;
            String url = sectionList.get(n).name;
            String validDate = sectionList.get(n).title;
            String scheme = sectionList.get(n).description;
            if (!(TextUtils.isEmpty(url) || TextUtils.isEmpty(url))) {
                // The image fetch is asynchronous; the ready flag is set by the response handler,
                // not here.
                HttpManager.getInstance().sendMessage(new SplashImageRequest(url));
            }
            PrefsHelper instance = PrefsHelper.getInstance(BloodEyeApplication.instance.getApplicationContext());
            // The chosen slot's time, val range and scheme are stored under the ad_splash keys,
            // fetching the PrefsHelper instance again for each.
            CommonHelper.putIntAndPref(instance.editor, "ad_splash_time", delay, delay, instance, "ad_splash_time");
            instance = PrefsHelper.getInstance(BloodEyeApplication.instance.getApplicationContext());
            instance.editor.putString("ad_splash_val", validDate);
            instance.applyChange("ad_splash_val", validDate);
            instance = PrefsHelper.getInstance(BloodEyeApplication.instance.getApplicationContext());
            instance.editor.putString("ad_splash_scheme", scheme);
            instance.applyChange("ad_splash_scheme", scheme);
        } else {
            // With no available slot the ad is marked not ready, while any earlier cached file and
            // keys stay as they were.
            PrefsHelper.getInstance(BloodEyeApplication.instance).setSplashAdReady(false);
        }
        String splashZipUrl = AppUtils.getConfigString("splash_bak", "zip", "");
        String splashZipValidDate = AppUtils.getConfigString("splash_bak", "val", "");
        LogHelper.d("SplashAdPresenter", "checkSplashBak splashZipUrl = " + splashZipUrl + ", splashZipValidDate = " + splashZipValidDate);
        // Every exit that lacks a URL or a valid current range runs clearCacheTask on TaskRunner,
        // so an expired or removed package gets deleted.
        if (TextUtils.isEmpty(splashZipUrl)) {
            TaskRunner.execute(this.clearCacheTask);
            return;
        }
        Date[] availableDate = null;
        try {
            availableDate = NetDiagUtils.parseDateRange(splashZipValidDate);
        } catch (Exception e3) {
            e3.printStackTrace();
            TaskRunner.execute(this.clearCacheTask);
            return;
        }
        if (availableDate == null || availableDate.length != 2 || availableDate[0] == null || availableDate[1] == null) {
            TaskRunner.execute(this.clearCacheTask);
            return;
        }
        Date now2 = new Date(System.currentTimeMillis());
        boolean doDownload = false;
        // Here now is the raw time with no GMT+08 truncation; compareTo >= 1 needs now strictly
        // after the start, while the end is inclusive.
        if (now2.compareTo(availableDate[0]) >= 1 && availableDate[1].compareTo(now2) >= 0) {
            doDownload = true;
        }
        if (doDownload) {
            // SplashZipDownloader decides on its own thread whether the old package is deleted
            // first.
            TaskRunner.execute(new SplashZipDownloader(this, splashZipUrl));
        } else {
            TaskRunner.execute(this.clearCacheTask);
        }
    }

    /**
     * Streams the chosen ad image from its url; the handler re-encodes it as JPEG into splashFile
     * and marks the ad ready only after that write.
     */
    public class SplashImageRequest extends StatHttpMsg {
        public String url;

        public SplashImageRequest(String startupUrl) {
            super(startupUrl);
            this.url = startupUrl;
        }

        @Override
        public boolean beforeRequestStart() {
            // An empty url aborts the request with NullPointerException before any network work.
            if (TextUtils.isEmpty(this.url)) {
                throw new NullPointerException("url null");
            }
            setUrl(this.url);
            setMethod(Method.GET);
            setType(ResponseType.STREAM);
            // Only onResponse does any work; the error and timeout callbacks are empty, so a
            // failed fetch leaves the ready flag as it was.
            setListener(new HttpListener() {
                public void onStart() {
                }

                public void beforeReadContent() {
                }

                public void onCancel() {
                }

                public void onRetry() {
                }

                public void afterConnect() {
                }

                public void onError(Exception e) {
                }

                public void onFinish() {
                }

                public void beforeConnect() {
                }

                public void onResponse(int statusCode, HashMap<String, String> headers, int contentLen, InputStream inputStream, int pResultCache) {
                    // Cleared first, so anything reading the flag won't treat the file as ready
                    // while it is rewritten; it is set true again only at the end.
                    PrefsHelper.getInstance(BloodEyeApplication.instance).setSplashAdReady(false);
                    if (SplashAdPresenter.this.cacheDir == null) {
                        SplashAdPresenter.this.cacheDir = new File(AppInfo.getExternalPath(Environment.DIRECTORY_DOWNLOADS) + File.separator);
                    }
                    if (!SplashAdPresenter.this.cacheDir.exists() || !SplashAdPresenter.this.cacheDir.isDirectory()) {
                        SplashAdPresenter.this.cacheDir.mkdirs();
                    }
                    if (SplashAdPresenter.this.splashFile == null) {
                        SplashAdPresenter.this.splashFile = new File(SplashAdPresenter.this.cacheDir.getAbsolutePath(), "ad_splash");
                    }
                    if (!SplashAdPresenter.this.splashFile.exists() || !SplashAdPresenter.this.splashFile.isFile()) {
                        try {
                            SplashAdPresenter.this.splashFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(SplashAdPresenter.this.splashFile);
                        // Opening the stream has already truncated the file, so an undecodable
                        // body returns with an empty ad_splash file and the flag still false.
                        SplashAdPresenter.this.splashBitmap = BitmapFactory.decodeStream(inputStream);
                        if (SplashAdPresenter.this.splashBitmap == null) {
                            return;
                        }
                        SplashAdPresenter.this.splashBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (FileNotFoundException e2) {
                        e2.printStackTrace();
                        // Returning from the catch still runs the finally block, which closes the
                        // stream and drops the bitmap, but skips setting the flag.
                        return;
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e3) {
                                e3.printStackTrace();
                            }
                        }
                        if (SplashAdPresenter.this.splashBitmap != null && !SplashAdPresenter.this.splashBitmap.isRecycled()) {
                            SplashAdPresenter.this.splashBitmap = null;
                        }
                    }
                    PrefsHelper.getInstance(BloodEyeApplication.instance).setSplashAdReady(true);
                }

                public void onSocketTimeOut(Exception e) {
                }
            });
            return true;
        }
    }
}
