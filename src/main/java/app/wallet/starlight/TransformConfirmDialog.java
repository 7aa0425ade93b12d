/*
 * Button listener for the exchange confirmation. It shows the loading state and sends a
 * StarsToGoldsRequest for the chosen stall, and TransformResultCallback handles the reply.
 */
package app.wallet.starlight;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.common.http.HttpManager;
import com.torrovex.wallet.starlight.StarlightFra;

public class TransformConfirmDialog extends TwoButtonWithTitleDialog.ButtonListener {
    public final StarlightFra fragment;
    public final StallItem item;

    public TransformConfirmDialog(StarlightFra fragment, StallItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onDismiss() {
        StarlightPresenter presenter = this.fragment.starlightPresenter;
        String stallId = this.item.id;
        // Guarded because the presenter may already be detached.
        if (presenter.view != null) {
            presenter.view.showLoading2(true);
        }

        StarsToGoldsRequest request =
                new StarsToGoldsRequest(stallId, new TransformResultCallback(presenter));
        HttpManager.getInstance().sendMessage(request);
    }

    @Override
    public void onCancel() {
    }
}
