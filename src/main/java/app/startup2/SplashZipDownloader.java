/*
 * Downloads and unzips the backup splash package into the splashRes directory through the shared
 * resource queue, reporting to the presenter's downloadListener. The old contents are deleted
 * first when the package URL differs from the last one saved.
 */
package app.startup2;

import android.text.TextUtils;

import com.app.BloodEyeApplication;

import app.common.helper.CommonHelper;
import app.crash.PrefsHelper;

import app.base.resource.AppContextHolder;
import app.base.resource.ResourceTask;

public class SplashZipDownloader implements Runnable {
    public final SplashAdPresenter presenter;
    public final String zipUrl;

    public SplashZipDownloader(SplashAdPresenter presenter, String zipUrl) {
        this.presenter = presenter;
        this.zipUrl = zipUrl;
    }

    public void run() {
        // A start can run two of these at once; one at a time, the second reads the URL the first saved
        // and so keeps the first one's download instead of deleting it.
        synchronized (SplashZipDownloader.class) {
            String lastDownloadUrl = PrefsHelper.getInstance(BloodEyeApplication.instance).getString("splash_bak_zip_download_url", "");
            // An empty saved URL, as on the first run, also differs, so the cache is cleared
            // before the first download.
            if (!TextUtils.equals(this.zipUrl, lastDownloadUrl)) {
                CommonHelper.logConcat("delete expire file, lastDownloadUrl = ", lastDownloadUrl, "SplashAdPresenter");
                // Runs the deletion on this thread inside the lock, so it finishes before the new
                // task is queued.
                this.presenter.clearCacheTask.run();
            }
            ResourceTask.Builder request = new ResourceTask.Builder(this.zipUrl);
            request.checkExists = false;
            request.keepFile = false;
            request.unzip = true;
            request.savePath = AppContextHolder.Holder.INSTANCE.getDirPath("splashRes", true);
            request.srcType = "splashRes";
            request.priority = 1;
            ResourceTask appData = new ResourceTask(request);
            AppContextHolder.Holder.INSTANCE.enqueue(appData, this.presenter.downloadListener);
            PrefsHelper prefs = PrefsHelper.getInstance(BloodEyeApplication.instance);
            // The URL is saved when the task is queued, not when it completes, so after a failed
            // download the same URL won't clear the cache next time.
            prefs.editor.putString("splash_bak_zip_download_url", this.zipUrl);
            prefs.applyChange("splash_bak_zip_download_url", this.zipUrl);
        }
    }
}
