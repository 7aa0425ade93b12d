/*
 * Sends the unblock request when the confirmation dialog reports onDismiss. It uses the blacklist
 * presenter found through the adapter listener's fragment, and the UnblockCallback built here
 * routes the server result back to that presenter's view.
 */
package app.personal.relation;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.common.http.HttpManager;

import java.util.Objects;

import kickout.KickOutUser;
import kickout.KickOutUserParser;

public class UnblockDialogListener extends TwoButtonWithTitleDialog.ButtonListener {

    public final BlackListAdapterListener presenter;
    public final KickOutUserParser item;

    public UnblockDialogListener(final BlackListAdapterListener presenter,
                                 final KickOutUserParser item) {
        super();
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onDismiss() {
        final BlackListPresenter blackListPresenter = presenter.fragment.presenter3;
        final KickOutUserParser item = this.item;
        // The presenter is required up front, so a fragment without presenter3 throws
        // NullPointerException before any request is made.
        Objects.requireNonNull(blackListPresenter);
        // A null item, or an item without a user, sends nothing and gives the view no callback.
        if (item != null) {
            final KickOutUser user = item.user;
            if (user != null) {
                final UnsetBlackRequest request = new UnsetBlackRequest(user.uid, new UnblockCallback(blackListPresenter, item));
                HttpManager.getInstance().sendMessage(request);
            }
        }
    }
}
