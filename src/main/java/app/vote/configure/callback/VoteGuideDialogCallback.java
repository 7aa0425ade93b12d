package app.vote.configure.callback;

import app.common.helper.CommonHelper;
import app.crash.PrefsHelper;
import app.net.request.UserAccountManager;
import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.vote.configuration.view.VoteConfigureFra;

/**
 * A logic handler for the vote guide dialog. Its onDismiss() advances the ViewPager to the
 * next page and stores a per-user flag that the guide has been seen.
 */
public class VoteGuideDialogCallback extends TwoButtonWithTitleDialog.ButtonListener {

    public final VoteConfigureFra fragment;

    public VoteGuideDialogCallback(VoteConfigureFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // Advance the configuration flow to the next page
        VoteConfigureFra voteConfigureFra = this.fragment;
        // currentPage is bumped before the pager moves, and VoteConfigurePageListener then sets it
        // to the selected page. On the last page ViewPager2 clamps the item, but this field stays
        // one past it.
        ++voteConfigureFra.currentPage;
        voteConfigureFra.viewPager.setCurrentItem(fragment.currentPage);

        // Record that the user has seen this guide
        CommonHelper.writePrefFlag(PrefsHelper.getPrefs(this.fragment.getContext()), UserAccountManager.instance.getUserId(), "_", "configure_vote_guide", true);
    }

    @Override
    public void onCancel() {
        // No specific action is required when the user cancels the guide.
    }
}
