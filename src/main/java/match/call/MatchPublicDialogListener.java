/*
 * Two-button dialog listener that, when the dialog is dismissed, stores a preference flag marking
 * the match public dialog as shown, then switches the match page to public matching.
 */
package match.call;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.match.MatchCallFragment;

import app.context.AppContext;
import app.net.request.UserAccountManager;
import app.crash.PrefsHelper;

public class MatchPublicDialogListener extends TwoButtonWithTitleDialog.ButtonListener {

    public final MatchCallFragment fragment;

    public MatchPublicDialogListener(MatchCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // The preferences are opened with the application context rather than the fragment.
        PrefsHelper instance = PrefsHelper.getInstance(AppContext.getContext());
        UserAccountManager.instance.getUserId();
        instance.editor.putBoolean("match_public_dialog_show", true);
        instance.put("match_public_dialog_show", Boolean.TRUE);

        MatchCallFragment fragment = this.fragment;
        fragment.switchToPublicMatch();
    }
}
