/*
 * Binds the room card popup's views into fields of the card dialog once the view exists, and
 * routes clicks on the action icon, follow area, host avatar and host name area back to the
 * dialog. When the user info holds both account and room info, it makes the id clickable, sets the
 * follow state and binds the data. Otherwise it dismisses the popup, so userInfo must be set
 * before the view is created.
 */
package app.room.usercard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.dialog.core.PopupDialog;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.dialog.RoomCardInformationDialog;
import com.app.livesdk.R;
import com.app.view.LMCommonImageView;

public class RoomCardViewBinder implements PopupDialog.OnViewCreatedListener {

    public final RoomCardInformationDialog dialog;

    public RoomCardViewBinder(final RoomCardInformationDialog information) {
        this.dialog = information;
    }
    
    @Override
    public void onViewCreated(final PopupDialog dialog2, final View view) {
        final RoomCardInformationDialog cardDialog = this.dialog;
        // Nothing is bound when the dialog has no popup, and every view field stays as it was.
        if (cardDialog.popup != null) {
            cardDialog.actionIcon = view.findViewById(R.id.iv_room_card_right);
            cardDialog.actionIcon.setOnClickListener(cardDialog);
            cardDialog.avatar = view.findViewById(R.id.room_icon);
            cardDialog.nameView = view.findViewById(R.id.tv_room_name);
            cardDialog.idView = view.findViewById(R.id.tv_room_id);
            cardDialog.descView = view.findViewById(R.id.tv_room_desc);
            cardDialog.actionLayout = view.findViewById(R.id.ll_room_card_follow);
            cardDialog.followIcon = view.findViewById(R.id.iv_room_card_follow_icon);
            cardDialog.followText = view.findViewById(R.id.iv_room_card_follow_status);
            cardDialog.actionLayout.setOnClickListener(cardDialog);
            cardDialog.reportView = (TextView)view.findViewById(R.id.tv_romm_card_title);
            cardDialog.cardImage = (LMCommonImageView)view.findViewById(R.id.iv_room_card_host_avart);
            cardDialog.bottomLayout = (FrameLayout)view.findViewById(R.id.fl_room_card_host_name);
            cardDialog.cardImage.setOnClickListener(cardDialog);
            cardDialog.bottomLayout.setOnClickListener(cardDialog);
            cardDialog.divider = view.findViewById(R.id.v_room_card_line);
            cardDialog.signView = (TextView)view.findViewById(R.id.tv_room_card_host_name);
            final RoomUserInfo userInfo = cardDialog.userInfo;
            // All three parts are checked because updateFollowState and bind read them. The id
            // view only becomes clickable for a complete card.
            if (userInfo != null && userInfo.accountInfo != null && userInfo.roomInfo != null) {
                cardDialog.idView.setOnClickListener(cardDialog);
                cardDialog.updateFollowState(cardDialog.userInfo.isFollowed());
                cardDialog.bind(cardDialog.userInfo);
            }
            else {
                // Incomplete info closes the popup right after its view is created instead of
                // showing empty fields.
                cardDialog.popup.dismiss();
            }
        }
    }
}
