/*
 * Makes a room presenter play a room's stream as an audience member. attachRoom builds a
 * VcallAudiencePlayer for the room's account uid and configures it as a pull-server viewer of that
 * room. It then starts one stream on a CommonIMLive created through ModuleBridge, and initialises
 * and starts playback. The holder sets itself as the player's frame listener, so player callbacks
 * arrive here or in the empty base handlers. onPause stops every callback in the players group,
 * and any known RTC code makes the room page leave.
 */
package app.room.beam.player;

import androidx.annotation.NonNull;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.page.IRoomPage;
import com.app.audio.room.request.RoomLeaveType;
import com.ralviria.recordlib.service.model.processor.CommonIMLive;
import com.ralviria.recordlib.service.util.LVRTCCode;

import app.room.callback.RoomHost;
import app.context.AppContext;
import app.chance.ModuleBridge;
import app.net.request.UserAccountManager;
import live.vcall.player.VcallAudiencePlayer;
import app.common.helper.AppUtils;

public class BeamPlayerHolder extends BeamPlayerBase {

    public VcallAudiencePlayer player;
    public BeamPlayerGroup players = new BeamPlayerGroup();


    @Override
    public void attachRoom(@NonNull RoomHost room) {
        this.room = room;
        // room must be a BaseRoomCoreDataManager or this cast throws. With null user info nothing
        // is created and player stays null.
        RoomUserInfo roomUserInfo = ((BaseRoomCoreDataManager) room).userInfo;
        if (roomUserInfo != null) {
            player = new VcallAudiencePlayer(roomUserInfo.accountInfo.uid);
            VcallAudiencePlayer.log("setIPlayerCallback");
            player.frameListener = this;
            VcallAudiencePlayer.InitPlayConfig pullPlayConfig = new VcallAudiencePlayer.InitPlayConfig();
            pullPlayConfig.isViewer = true;
            pullPlayConfig.isPullServer = true;
            // vid and roomId both take the room id, while hostId reuses the account uid given to
            // the player constructor.
            pullPlayConfig.vid = pullPlayConfig.roomId = roomUserInfo.roomInfo.roomId;
            pullPlayConfig.roomType = 10;
            pullPlayConfig.hostId = roomUserInfo.accountInfo.uid;

            AppUtils.getConfigInt("recorder", "rec_beauty_type2", 1);
            CommonIMLive imLvb = ModuleBridge.createCommonIMLive(AppContext.getContext(), UserAccountManager.instance.getUserId(),
                    pullPlayConfig.roomId, pullPlayConfig.roomType, false, 2, false, true, 0);

            // createCommonIMLive may return null; in that case no stream is started and initPlayer
            // receives null.
            if (imLvb != null) {
                imLvb.startPlayOneStream(roomUserInfo.accountInfo.uid);
            }

            player.initPlayer(pullPlayConfig, imLvb);

            boolean isPlaying = VcallAudiencePlayer.playing;
            if (player != null) {
                player.startPlay(roomUserInfo.accountInfo.uid);
            }
        }
    }

    @Override
    public void onPause() {
        // Size is read once, and stop is called on each item in index order.
        int size = players.items.size();
        for (int i = 0; i < size; i++) {
            players.items.get(i).stop();
        }
    }

    @Override
    public void onRtcEvent(int type, int msgCode, LVRTCCode rtcCode) {
        AppUtils.logRoomMessage("BeamPlayerHolder", " onPlayerError what = " + type + " extra = " + msgCode + " code = " + rtcCode, true);
        // UNKnown only logs. Every other code maps through RoomLeaveType.get and leaves the room,
        // but only when both a room and its page exist.
        if (rtcCode != LVRTCCode.UNKnown) {
            if (room != null) {
                IRoomPage roomPage = room.getRoomPage();
                if (roomPage != null) {
                    roomPage.leaveRoom(RoomLeaveType.get(rtcCode));
                }
            }
        }
    }
}
