package app.core.game.luckyplate;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.app.game.luckyplate.LuckyTurnPlateDialog;
import com.app.livesdk.R;

import app.context.AppContext;
import app.network.ResponseContext;
import app.toast.ToastUtils;

/**
 * Takes the answer to an action taken on the plate (viewModel.actionData): a done action changes
 * what the plate shows, so the plate is loaded again quietly; a failed one is told to the user.
 */
public final class ActionDataObserver implements Observer<ResponseContext> {
    public final LuckyTurnPlateDialog dialog;

    public ActionDataObserver(LuckyTurnPlateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(ResponseContext response) {
        if (response == null) {
            return;
        }
        if (response.resultCode == 1) {
            dialog.loadPlateInfo(false);
        } else {
            ToastUtils.showResToast(AppContext.getContext(), R.string.tips_network_error, Toast.LENGTH_SHORT);
        }
    }
}
