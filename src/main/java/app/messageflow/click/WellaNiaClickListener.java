/*
 * Opens the lucky turn-plate dialog from a text message's button. The tap is first recorded for
 * the room owner, then a new LuckyTurnPlateDialog is bound to the room presenter and shown on its
 * fragment manager under the tag "LuckyTurnPlateDialog".
 */
package app.messageflow.click;

import android.view.View;

import com.app.audio.room.max.presenter.messageflow.viewholder.MessageFlowTextViewHolder;
import com.app.audio.room.point.RoomOperateType;
import com.app.game.luckyplate.LuckyTurnPlateDialog;

import app.room.messageflow.MessageFlowPresenter;
import app.common.helper.AppUtils;

public final class WellaNiaClickListener implements View.OnClickListener {

    public final MessageFlowTextViewHolder viewHolder;

    public WellaNiaClickListener(MessageFlowTextViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        MessageFlowPresenter onListClickListener = (MessageFlowPresenter) viewHolder.onListClickListener;
        if (onListClickListener == null) {
            return;
        }
        AppUtils.trackRoomOperate(onListClickListener.presenter.getOwnerInfo(),RoomOperateType.Message_Flow_Lucky_plate_Button_Click);
        LuckyTurnPlateDialog dialog = new LuckyTurnPlateDialog();
        // Binding happens before show2, so the dialog has its room when it appears.
        dialog.bindRoom(onListClickListener.presenter);
        dialog.show2(onListClickListener.presenter.getFragmentManager(), "LuckyTurnPlateDialog");
    }
}
