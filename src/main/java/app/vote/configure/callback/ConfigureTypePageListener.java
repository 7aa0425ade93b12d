package app.vote.configure.callback;

import androidx.viewpager2.widget.ViewPager2;

import app.vote.callback.VoteActionListener;
import com.app.audio.room.vote.configuration.VoteType;
import com.app.audio.room.vote.configuration.view.ConfigureTypeFra;
import com.app.audio.room.vote.configuration.view.VoteConfigureFra;

/**
 * Handles the vote type switching when the user swipes through the ViewPager2's two pages
 * (user vs. topic). It sets the `voteType` enum in the parent fragment and passes it on.
 */
public class ConfigureTypePageListener extends ViewPager2.OnPageChangeCallback {

    public final ConfigureTypeFra fragment;

    public ConfigureTypePageListener(ConfigureTypeFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // Guard against a null listener chain.
        VoteActionListener listener = fragment.listener;
        if (listener == null) {
            return;
        }

        // The listener must be a VoteConfigureFra.ConfigureListener; any other VoteActionListener throws
        // ClassCastException here.
        VoteConfigureFra.ConfigureListener pageCallback = (VoteConfigureFra.ConfigureListener) listener;

        // Page 0 is the user vote; every other position, not only 1, maps to topic.
        if (position == 0) {
            pageCallback.fragment.voteType = VoteType.VOTE_USER;
        } else {
            pageCallback.fragment.voteType = VoteType.VOTE_TOPIC;
        }

        // Pass the chosen type on.
        VoteConfigureFra parentFragment = pageCallback.fragment;
        // chanceFra receives the voteType value itself, so this must run after the branch above
        // sets it.
        parentFragment.chanceFra.voteType = parentFragment.voteType;
    }
}
