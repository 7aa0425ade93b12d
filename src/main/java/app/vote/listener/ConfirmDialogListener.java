/*
 * Forwards the dismiss callback of a two-button title dialog to VoteListFragment.sendVoteAction,
 * passing the held fragment and the fixed value 1.
 */
package app.vote.listener;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.vote.view.VoteListFragment;

/**
 * 二次确认弹窗的“确认”回调。
 *
 * <p>这里只是把动作转发给 {@link VoteListFragment}。</p>
 */
public class ConfirmDialogListener extends TwoButtonWithTitleDialog.ButtonListener {

    public final VoteListFragment listFragment;

    public ConfirmDialogListener(VoteListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onDismiss() {
        VoteListFragment.sendVoteAction(listFragment, 1);
    }
}
