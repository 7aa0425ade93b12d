/*
 * Binds the user card settings popup once its view exists. It stores the role, block, kick and
 * report rows on the dialog, makes the dialog their click listener, and then picks which actions
 * to show from the operator's role and the target user's role. The role icon and title switch
 * between set-manager for a visitor and cancel-manager for any other role. Nothing past the click
 * wiring runs when there is no target user or the room has no owner info.
 */
package app.room.usercard;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.room.chat.listener.ChatFraAccessor;
import app.dialog.core.PopupDialog;

import com.app.audio.room.dialog.UserCardSettingDialog;
import com.app.audio.room.info.RoomUserRole;
import com.app.livesdk.R;
import com.torrovex.video.chat.recycler.HeadIcon;

public final class UserCardBinder implements PopupDialog.OnViewCreatedListener {
    public final UserCardSettingDialog dialog;

    @Override
    public final void onViewCreated(PopupDialog popupDialog, View view) {
        final UserCardSettingDialog cardDialog = this.dialog;
        // A dialog without its popup gets no views bound.
        if (cardDialog.dialog != null) {
            cardDialog.ivCover = view.findViewById(R.id.iv_set_role);
            cardDialog.layoutSetRole = view.findViewById(R.id.cl_set_role);
            cardDialog.tvTitle = view.findViewById(R.id.tv_set_role);
            cardDialog.layoutBlock = view.findViewById(R.id.cl_block);
            cardDialog.layoutKickRoom = view.findViewById(R.id.cl_kick_room);
            // The report row gets a click listener, but its visibility is never changed below, so
            // it stays as laid out.
            ConstraintLayout findViewById = view.findViewById(R.id.cl_report);
            cardDialog.layoutReport = findViewById;
            findViewById.setOnClickListener(cardDialog);
            cardDialog.layoutBlock.setOnClickListener(cardDialog);
            cardDialog.layoutKickRoom.setOnClickListener(cardDialog);
            cardDialog.layoutSetRole.setOnClickListener(cardDialog);
            HeadIcon headIcon = cardDialog.targetUser;
            if (headIcon != null) {
                // anchorId is taken from the target before the owner check, so it is set even when
                // the rest is skipped.
                cardDialog.anchorId = headIcon.uid;
                int i = cardDialog.operatorRole;
                ChatFraAccessor room = cardDialog.room;
                if (!(room == null || room.getOwnerInfo() == null)) {
                    cardDialog.targetUser = headIcon;
                    cardDialog.operatorRole = i;
                    // A visitor target offers setting as manager; a target with any other role
                    // offers removing the manager role.
                    boolean isVisitor = RoomUserRole.Visitor.getRole() == headIcon.role;
                    cardDialog.ivCover.setImageResource(isVisitor ? R.drawable.icon_room_set_role_visitor : R.drawable.icon_room_set_role_admin);
                    cardDialog.tvTitle.setText(isVisitor ? R.string.user_card_setmanager : R.string.user_card_canclemanager);
                    // True when the target's uid equals the room owner's uid.
                    boolean equals = TextUtils.equals(cardDialog.anchorId, cardDialog.room.getOwnerInfo().accountInfo.uid);
                    // A target with the operator's own role, or the room owner, gets no actions.
                    if (cardDialog.operatorRole == headIcon.role || equals) {
                        cardDialog.layoutSetRole.setVisibility(View.GONE);
                        cardDialog.layoutBlock.setVisibility(View.GONE);
                        cardDialog.layoutKickRoom.setVisibility(View.GONE);
                    } else if (cardDialog.operatorRole == RoomUserRole.Owner.getRole()) {
                        // An owner operator looking at a non-owner target with a different role
                        // sees set role, block and kick.
                        cardDialog.layoutSetRole.setVisibility(View.VISIBLE);
                        cardDialog.layoutBlock.setVisibility(View.VISIBLE);
                        cardDialog.layoutKickRoom.setVisibility(View.VISIBLE);
                    } else if (cardDialog.operatorRole == RoomUserRole.Admin.getRole()) {
                        // An admin operator may only kick. For example, an admin viewing a visitor
                        // sees just the kick row, while an admin viewing another admin matched the
                        // first branch and sees none.
                        cardDialog.layoutSetRole.setVisibility(View.GONE);
                        cardDialog.layoutBlock.setVisibility(View.GONE);
                        cardDialog.layoutKickRoom.setVisibility(View.VISIBLE);
                    } else {
                        // Any other operator role gets no actions.
                        cardDialog.layoutSetRole.setVisibility(View.GONE);
                        cardDialog.layoutBlock.setVisibility(View.GONE);
                        cardDialog.layoutKickRoom.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public UserCardBinder(final UserCardSettingDialog dialog) {
        this.dialog = dialog;
    }
}
