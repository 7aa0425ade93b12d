/*
 * Lucky-plate button whose visibility comes from the app config entry "turn_table"/"is_show". A
 * click logs the operation and opens a LuckyTurnPlateDialog bound to the host room.
 */
package app.room.bottombutton.wellania;

import android.view.View;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.point.RoomOperateType;
import app.common.helper.AppUtils;
import com.app.game.luckyplate.LuckyTurnPlateDialog;

/**
 * 转盘按钮
 */
public class WellaNiaButton extends WellaNiaButtonBase {

    @Override
    public ButtonType getButtonType() {
        return ButtonType.Lucky_Plate;
    }

    @Override
    public boolean isVisible() {
        // Only the exact value 1 shows the button; the default of 0, or any other value such as 2,
        // hides it.
        return 1 == AppUtils.getConfigInt("turn_table", "is_show", 0) ;
    }

    @Override
    public void setView(View view) {
        this.view = view;
        // Visibility is applied once, when the view is attached, so a later config change does not
        // show or hide an already attached view.
        this.view.setVisibility(isVisible() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onButtonClick() {
        AppUtils.trackRoomOperate(this.host.getOwnerInfo(), RoomOperateType.Bottom_Lucky_Plate_Click);
        // Each click builds a fresh dialog instead of reusing one.
        LuckyTurnPlateDialog dialog = new LuckyTurnPlateDialog();
        dialog.bindRoom(this.host);
        dialog.showDialog(this.host.getFragmentManager(), "LuckyTurnPlateDialog");
    }
}
