/*
 * Bridges beam room events to shared state helpers and defines the gift panel operations that a
 * room fragment must provide. Each BeamInviteListener callback does no work of its own: it passes
 * itself and its arguments unchanged to the matching notify function in BeamInviteStateKt, so any
 * resulting state change happens there. Subclasses get RoomBaseFragment through this class and
 * implement the five abstract methods that show, hide and query the panel.
 */
package app.gift.panel;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo;
import com.app.audio.room.max.presenter.gift.bean.SendGiftModel;
import com.app.livesdk.GiftPanelSource;
import com.app.livesdk.SelectedGiftInfo;

import java.util.List;

import app.beam.invite.callback.BeamInviteListener;
import app.beam.invite.callback.BeamInviteStateKt;
import app.room.view.RoomBaseFragment;

public abstract class BaseGiftPanelListener extends RoomBaseFragment implements BeamInviteListener
{
    /**
     * Every override below has the same shape, passing this as the first argument so the helper
     * can act on the listening fragment.
     */
    @Override

    public void onBeamAllTalking(boolean z)
    {
        BeamInviteStateKt.notifyAllTalking(this, z);
    }

    @Override

    public void onBeamApplyStatusChange(ApplyStatus applyStatus, ApplyRejectReason applyRejectReason)
    {
        BeamInviteStateKt.notifyApplyStatusChange(this, applyStatus, applyRejectReason);
    }

    @Override

    public void onBeamChangeByPosition(int i, GroupAudioUser groupAudioUser)
    {
        BeamInviteStateKt.notifyChangeByPosition(this, i, groupAudioUser);
    }

    @Override

    public void onBeamRemoteTalk(String str, int i, GroupAudioUser groupAudioUser)
    {
        BeamInviteStateKt.notifyRemoteTalk(this, str,i,groupAudioUser);
    }

    @Override

    public void onBeamSelfMuteChange(boolean z)
    {
        BeamInviteStateKt.notifySelfMuteChange(this, z);
    }

    @Override

    public void onBeamSelfTakeMicStart(TakeMicType takeMicType)
    {
        BeamInviteStateKt.notifySelfTakeMicStart(this, takeMicType);
    }

    @Override

    public void onBeamSelfTakeMicStop(BeamStopReason beamStopReason, TakeMicType takeMicType)
    {
        BeamInviteStateKt.notifySelfTakeMicStop(this, beamStopReason, takeMicType);
    }

    @Override

    public void onBeamTakeMicUserListChange(List list)
    {
        BeamInviteStateKt.notifyTakeMicUserListChange(this, list);
    }

    @Override

    public void onHostSeatForAnimChange(boolean z)
    {
        BeamInviteStateKt.notifyHostSeatForAnimChange(this, z);
    }

    @Override

    public void onRoomMute(boolean z)
    {
        BeamInviteStateKt.notifyRoomMute(this, z);
    }

    @Override

    public void onShowApplyHostHot(boolean z)
    {
        BeamInviteStateKt.notifyShowApplyHostHot(this, z);
    }

    @Override

    public void onTakeMicUserListRequestFinish(boolean z)
    {
        BeamInviteStateKt.notifyTakeMicUserListRequestFinish(this, z);
    }


    /**
     * GiftPanelController resets its current fragment here, and does nothing when no fragment has
     * been created yet.
     */
    public abstract void hidePanel();

    public abstract boolean isPanelShowing();

    /**
     * The single and multi variants in GiftPanelController reduce to this call with a fixed
     * SendGiftModel and no preselected gift.
     */
    public abstract void showGiftPanel(SendGiftModel sendGiftModel, ReceiveGiftUserInfo receiveGiftUserInfo, GiftPanelSource giftPanelSource, SelectedGiftInfo selectedGiftInfo);

    public abstract void showMultiGiftPanel(GiftPanelSource giftPanelSource);

    public abstract void showSingleGiftPanel(GiftPanelSource giftPanelSource, ReceiveGiftUserInfo receiveGiftUserInfo);
}
