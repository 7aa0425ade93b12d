package app.core.game.luckyplate;

import android.view.View;

import androidx.lifecycle.Observer;

import com.app.game.luckyplate.LuckyTurnPlateDialog;

import app.luckywheel.data.PlateInfo;
import app.network.ResponseContext;

/**
 * Takes the plate info (PlateInfoRequest) into the dialog: prizes, images, coin count, buttons,
 * coupons and the free-spin and star tips. The spinner goes once the plate has drawn (onDraw); a
 * failed load hides it here and keeps what the dialog showed.
 */
public final class PlateDataObserver implements Observer<ResponseContext> {
    public final LuckyTurnPlateDialog dialog;

    public PlateDataObserver(LuckyTurnPlateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(ResponseContext response) {
        LuckyTurnPlateDialog dialog = this.dialog;
        if (response == null || response.resultCode != 1 || !(response.resultObj instanceof PlateInfo)) {
            dialog.hideProgressLayout();
            return;
        }
        PlateInfo info = (PlateInfo) response.resultObj;
        dialog.plateInfo = info;
        // PlateInfo.fromJson already cached the images for the next opening.
        if (info.imgs != null) {
            dialog.applyPlateImages(info.imgs);
        }
        if (info.gifts != null) {
            dialog.plateView.setGiftList(info.gifts);
        }
        dialog.coinNumText.setText(String.valueOf(info.goldCoin));
        // The first single spin is free.
        dialog.freeTipGroup.setVisibility(info.isFirst == 1 ? View.VISIBLE : View.GONE);
        dialog.starGroup.setVisibility(info.luckyStar != null ? View.VISIBLE : View.GONE);
        dialog.refreshButtons();
        dialog.updateButtonsEnabled();
        dialog.updateStarGroup();
        dialog.refreshPlateStatus(true);
    }
}
