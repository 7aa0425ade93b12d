/*
 * Runs on the UI thread for AccountInfoConsumer and hides the KoLVideoFragment's follow button
 * when the visibility flag is true and the account is already followed.
 */
package app.match.callback;

import android.view.View;

import com.app.user.account.AccountInfo;

public class HideVideoTask implements Runnable {
    public final AccountInfoConsumer consumer;
    public final Boolean visible;
    public final AccountInfo info;

    public HideVideoTask(AccountInfoConsumer consumer, Boolean visible, AccountInfo info) {
        this.consumer = consumer;
        this.visible = visible;
        this.info = info;
    }

    @Override
    public void run() {
        // A fragment that is detached or being removed is left alone, since this task can run
        // after the fragment has gone.
        if (!consumer.fragment.isDetached() && !consumer.fragment.isRemoving()) {
            if (visible && info != null && AccountInfo.isFollowed(info.isFollow))
                consumer.fragment.followButton.setVisibility(View.GONE);
        }
    }
}
