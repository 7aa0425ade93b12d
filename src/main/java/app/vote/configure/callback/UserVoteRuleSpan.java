package app.vote.configure.callback;

import android.text.style.ClickableSpan;
import android.view.View;

import app.vote.callback.VoteUpdateListener;
import app.vote.callback.VoteActionListener;
import com.app.audio.room.vote.configuration.view.ConfigureTypeFra;
import com.app.audio.room.vote.configuration.view.UserVoteFra;
import com.app.audio.room.vote.configuration.view.VoteConfigureFra;
import com.app.audio.room.vote.configuration.view.VoteRuleFra;

/**
 * Handles the click event for the "Vote Rule" link within the user vote configuration fragment.
 * It delegates the action back to the parent {@link VoteConfigureFra} to show the appropriate
 * rule.
 */
public class UserVoteRuleSpan extends ClickableSpan {
    public final UserVoteFra fragment;

    /**
     * Constructs a new span with a reference to the hosting fragment.
     *
     * @param fragment The {@link UserVoteFra} instance that this span belongs to.
     */
    public UserVoteRuleSpan(UserVoteFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        VoteUpdateListener configureCallback = this.fragment.configureCallback;
        if (configureCallback == null) {
            return;
        }

        // This logic navigates up the fragment hierarchy to find the parent VoteConfigureFra
        // and trigger the display of the user vote rule.
        ConfigureTypeFra.TypeCallback typeCallback = (ConfigureTypeFra.TypeCallback) configureCallback;
        // configureCallback must be a ConfigureTypeFra.TypeCallback and that fragment's listener a
        // VoteConfigureFra.ConfigureListener, or these casts throw.
        ConfigureTypeFra configureTypeFra = typeCallback.fragment;
        VoteActionListener listener = configureTypeFra.listener;
        // The type fragment's listener must be set. A null listener passes the cast but throws
        // when .fragment is read.
        VoteConfigureFra.ConfigureListener pageCallback = (VoteConfigureFra.ConfigureListener) listener;

        VoteConfigureFra configureFra = pageCallback.fragment;
        // The USER rule is shown whichever page is current.
        VoteConfigureFra.showRule(configureFra, VoteRuleFra.RuleType.USER);
    }
}
