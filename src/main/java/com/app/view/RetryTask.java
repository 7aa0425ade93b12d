package com.app.view;

/**
 * Loads a failed label image of LMCommonImageView again, while retries are left: the callback's
 * type is the number of retries still allowed, one fewer each time.
 */
public class RetryTask implements Runnable {

    public final LabelLoadCallback callback;

    public RetryTask(LabelLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LabelLoadCallback callback = this.callback;
        if (callback.type > 0) {
            callback.imageView.loadLabelImage(callback.baseUrl, callback.imageTag, callback.type - 1);
        }
    }
}
