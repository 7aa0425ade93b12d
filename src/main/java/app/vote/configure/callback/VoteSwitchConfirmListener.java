/*
 * Handles the confirm click of VoteSwitchDialog. It hands TRUE to the consumer wrapped in the
 * dialog's switch callback. Then, if the chat accessor's vote panel holds a board with activity
 * info, it sends a submit request whose reply goes to VoteSendCallback. A null anywhere along that
 * chain skips the rest, and the dialog is dismissed in every case.
 */
package app.vote.configure.callback;

import android.view.View;

import androidx.core.util.Consumer;

import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.room.chat.listener.ChatFraAccessor;
import app.vote.parser.VoteConfig;
import d.a.s.o.vote.presenter.VoteView;
import com.app.audio.room.vote.configuration.bean.VoteActInfo;
import com.app.audio.room.vote.configuration.view.VoteSwitchDialog;

/**
 * A click listener for the "Confirm" button in the vote switch dialog. Passes the confirmation on,
 * requests the vote switch for the current vote activity and dismisses the dialog.
 */
public final class VoteSwitchConfirmListener implements View.OnClickListener {
    public final VoteSwitchDialog dialog;

    public VoteSwitchConfirmListener(VoteSwitchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        VoteSwitchDialog dialog = this.dialog;
        VoteSwitchDialog.SwitchCallback switchCallback = dialog.switchCallback;
        if (switchCallback != null) {
            // switchCallback must be an AppUtils.ConsumerSwitchCallback, otherwise this cast
            // throws ClassCastException.
            Consumer consumer = ((AppUtils.ConsumerSwitchCallback) switchCallback).consumer;
            if (consumer != null) {
                consumer.accept(Boolean.TRUE);
            }
            ChatFraAccessor accessor = dialog.switchController;
            if (accessor != null) {
                VoteView voteView = accessor.getMusicPanel();
                if (voteView != null) {
                    VoteConfig voteConfig = voteView.getBoard();
                    if (voteConfig != null) {
                        VoteActInfo voteActInfo = voteConfig.activityInfo;
                        if (voteActInfo != null) {
                            // actId and nowRound are turned into strings by appending each to an
                            // empty builder with an empty suffix. The dialog and panel go to
                            // VoteSendCallback, which handles the reply on the dialog's handler.
                            AppUtils.sendSubmitRequest(
                                    new VoteSendCallback(dialog, voteView),
                                    dialog.contentText,
                                    CommonHelper.appendIntStr(new StringBuilder(), voteActInfo.actId, ""),
                                    CommonHelper.appendIntStr(new StringBuilder(), voteActInfo.nowRound, ""),
                                    2
                            );
                        }
                    }
                }
            }
        }

        // This runs once the request is sent, not answered, so the reply may arrive after the
        // dialog is gone. VoteSendCallback checks isActivityAlive before touching the UI.
        this.dialog.dismiss();
    }
}
