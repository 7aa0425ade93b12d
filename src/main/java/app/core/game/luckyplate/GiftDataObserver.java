package app.core.game.luckyplate;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.app.game.luckyplate.LuckyTurnPlateDialog;
import com.app.livesdk.R;

import java.util.List;

import app.context.AppContext;
import app.luckywheel.data.PlayResult;
import app.luckywheel.view.GiftItem;
import app.net.request.UserAccountManager;
import app.network.ResponseContext;
import app.toast.ToastUtils;

/**
 * Takes the answer to a spin (PlayRequest). A won spin turns the wheel to the first prize won,
 * and the result dialog opens when the wheel stops (onSpinEnd); a spin made means the free first
 * spin is used. A failed spin ends the spin, loads the plate again quietly so the coupons the
 * dialog took off come back, and tells the user.
 */
public final class GiftDataObserver implements Observer<ResponseContext> {
    public final LuckyTurnPlateDialog dialog;

    public GiftDataObserver(LuckyTurnPlateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(ResponseContext response) {
        LuckyTurnPlateDialog dialog = this.dialog;
        dialog.hideProgressView();
        // Back and outside touches were turned off while the request was in flight.
        dialog.setDialogInteractive(true);
        if (response == null || response.resultCode != 1 || !(response.resultObj instanceof PlayResult)) {
            dialog.turning = false;
            ToastUtils.showResToast(AppContext.getContext(), R.string.tips_network_error, Toast.LENGTH_SHORT);
            dialog.loadPlateInfo(false);
            return;
        }
        PlayResult result = (PlayResult) response.resultObj;
        dialog.resultInfo = result;
        dialog.awaitingResult = true;
        // gold is the balance after the spin was paid.
        UserAccountManager.instance.updateBalance(result.gold);
        dialog.coinNumText.setText(String.valueOf(result.gold));
        if (dialog.plateInfo != null) {
            dialog.plateInfo.isFirst = 0;
            dialog.freeTipGroup.setVisibility(View.GONE);
        }
        dialog.plateView.startSpin(indexOfFirstPrize(dialog, result), false);
    }

    /**
     * Position on the wheel of the first prize won, or 0 when it is not among the plate's prizes.
     */
    public static int indexOfFirstPrize(LuckyTurnPlateDialog dialog, PlayResult result) {
        if (dialog.plateInfo == null || dialog.plateInfo.gifts == null
                || result.giftIds == null || result.giftIds.isEmpty()) {
            return 0;
        }
        long wonId = result.giftIds.get(0);
        List<GiftItem> gifts = dialog.plateInfo.gifts;
        for (int i = 0; i < gifts.size(); i++) {
            GiftItem gift = gifts.get(i);
            if (gift != null && gift.getGid() == wonId) {
                return i;
            }
        }
        return 0;
    }
}
