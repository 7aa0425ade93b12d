/*
 * Click handler that finishes the rating feedback activity, so the screen closes without
 * submitting anything.
 */
package app.live.splash;

import android.view.View;

import com.app.live.activity.RatingFeedBackAct;

public final class FeedBackCloseListener implements View.OnClickListener {
    public final RatingFeedBackAct activity;

    public FeedBackCloseListener(RatingFeedBackAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
