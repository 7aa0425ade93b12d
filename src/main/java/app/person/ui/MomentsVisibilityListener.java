/*
 * Passes MomentsFragment's visibility requests on to the post button of the PersonPageActivity it
 * holds.
 */
package app.person.ui;

import android.view.View;

import com.app.moments.fragment.MomentsFragment;
import com.app.otherpage.PersonPageActivity;

/**
 * Toggles the post button's visibility as MomentsFragment requests.
 */
public class MomentsVisibilityListener implements MomentsFragment.PlaybackControl {
    public final PersonPageActivity activity;

    public MomentsVisibilityListener(PersonPageActivity activity) {
        this.activity = activity;
    }

    public void setTabVisible(boolean visible) {
        // Hiding uses GONE, so the button also gives up its space in the layout.
        activity.postButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
