/*
 * Handles a tap on the invite icon in one row of the invite-to-mic list. It ignores the tap when
 * no item listener is set or the icon is already selected. Otherwise it sends a be-invited
 * take-mic request for the row's user, using the seat position and control held by the dialog's
 * callback. The result callback marks the user invited, selects the icon only while the row still
 * shows that user, and shows a success or failure toast.
 */
package com.app.audio.room.max.presenter.beam.invite;

import app.beam.invite.listener.RoomInviteAdapterListener;
import android.view.View;
import android.widget.Toast;

import androidx.core.util.Consumer;

import java.util.Map;
import java.util.WeakHashMap;

import app.beam.presenter.BaseAudioBeamControl;
import com.app.audio.room.max.presenter.beam.BeamInviteListener;
import app.toast.ToastUtils;
import com.app.livesdk.R;

/**
 * 邀请连麦：观众列表单个item的监听好友状态图标的点击事件
 */
public class BeamInviteButtonClickListener implements View.OnClickListener {
    public final RoomBeamInviteAdapter.UserViewHolder holder;
    public final RoomBeamInviteAdapter.ItemListener listener;
    public final BeamInviteUserInfo info;

    // Latest listener created for each icon view, so that a late result only updates the row that is still bound to the same user.
    private static final Map<View, BeamInviteButtonClickListener> BOUND = new WeakHashMap<>();

    public BeamInviteButtonClickListener(RoomBeamInviteAdapter.UserViewHolder holder, RoomBeamInviteAdapter.ItemListener listener, BeamInviteUserInfo info) {
        this.holder = holder;
        this.listener = listener;
        this.info = info;
        // A later bind of the same icon view replaces this entry, so this listener's late result
        // no longer selects an icon that now shows someone else.
        BOUND.put(holder.friendStateView, this);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        // A selected icon means the user was already invited, so repeated taps send nothing.
        if (holder.friendStateView.isSelected()) return;
        // The adapter's ItemListener must be a RoomInviteAdapterListener, otherwise this cast
        // throws.
        final RoomInviteAdapterListener adapterListener = (RoomInviteAdapterListener) listener;
        Consumer resultCallback = new Consumer() {
            @Override
            public void accept(Object par) {
                Boolean isSuccess = (Boolean) par;
                if (isSuccess) {
                    // The flag is stored on the data item, so the adapter selects the icon on any
                    // later bind, even after this view was recycled.
                    info.setInvited(true);
                    if (BOUND.get(holder.friendStateView) == BeamInviteButtonClickListener.this) {
                        holder.friendStateView.setSelected(true);
                    }
                    ToastUtils.showResToast(holder.friendStateView.getContext(), R.string.room_beam_invite_success, Toast.LENGTH_LONG);
                } else {
                    ToastUtils.showResToast(holder.friendStateView.getContext(), R.string.voice_fail, Toast.LENGTH_LONG);
                }
            }
        };
        RoomBeamInviteDialog.InviteCallback inviteListener = adapterListener.dialog.callback;
        // Without a dialog callback there is no seat position, so no request is sent.
        if (inviteListener != null) {
            // 以“被邀请上麦”方式邀请该用户到指定麦位
            BeamInviteListener beamListener = (BeamInviteListener) inviteListener;
            BaseAudioBeamControl control = beamListener.control;
            int position = beamListener.position;
            TakeMicType type = TakeMicType.TakeMicBeInvited;
            String uid = info.getUid();
            control.roomSession.inviteTakeMic(control.roomId, uid, position, type, resultCallback);
        }
    }
}
