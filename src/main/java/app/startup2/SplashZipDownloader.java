package app.startup2;

import android.text.TextUtils;

import com.app.BloodEyeApplication;

import app.common.helper.CommonHelper;
import app.crash.PrefsHelper;

import app.core.download.AppContextHolder;
import app.core.download.DownloadTask;

/**
 * Downloads and auto-unzips the backup splash zip into splashRes, then remembers its URL.
 */
public class SplashZipDownloader implements Runnable {
    public final SplashAdPresenter presenter;
    public final String zipUrl;

    public SplashZipDownloader(SplashAdPresenter presenter, String zipUrl) {
        this.presenter = presenter;
        this.zipUrl = zipUrl;
    }

    public void run() {
        String lastDownloadUrl = PrefsHelper.getInstance(BloodEyeApplication.instance).getString("splash_bak_zip_download_url", "");
        // A URL different from the last one means the old splashRes content no longer matches, so
        // it is deleted first.
        if (!TextUtils.equals(this.zipUrl, lastDownloadUrl)) {
            CommonHelper.logConcat("delete expire file, lastDownloadUrl = ", lastDownloadUrl, "SplashAdPresenter");
            this.presenter.clearCacheTask.run();
        }
        DownloadTask.Builder request = new DownloadTask.Builder(this.zipUrl);
        request.overwrite = true;
        request.deleteAfterUnzip = true;
        request.autoUnzip = true;
        request.savePath = AppContextHolder.Holder.INSTANCE.getDownloadDir("splashRes", true);
        request.tag = "splashRes";
        request.priority = 1;
        DownloadTask appData = new DownloadTask(request);
        AppContextHolder.Holder.INSTANCE.startDownload(appData, this.presenter.downloadListener);
        // The URL is saved as soon as the download starts, not when it succeeds. A later run with
        // the same URL therefore skips the delete.
        PrefsHelper prefs = PrefsHelper.getInstance(BloodEyeApplication.instance);
        prefs.editor.putString("splash_bak_zip_download_url", this.zipUrl);
        prefs.applyChange("splash_bak_zip_download_url", this.zipUrl);
    }
}
