/*
 * Click handler bound to one RoomUserInfo. Unless the click is a rapid repeat, it records tracking
 * event 105 and launches that room through LiveAudioPlayerFragment with RoomFromType.MY from the
 * page's activity.
 */
package app.audio.home.listener;

import android.view.View;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.home.HomePageFra;
import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.page.RoomFromType;
import com.app.user.fra.BaseFra;

import app.feedback.ping.DeviceUtils;
import app.common.helper.AppUtils;

import java.util.Objects;

public final class HomeJoinRoomClickListener implements View.OnClickListener {
    public final HomePageFra homePage;
    public final RoomUserInfo roomInfo;

    @Override
    public final void onClick(View view) {
        BaseFra page = this.homePage;
        RoomUserInfo info = this.roomInfo;
        // Only the page is checked for null; the room info is passed on as given.
        Objects.requireNonNull(page);
        if (!DeviceUtils.isRapidClick()) {
            AppUtils.trackFunction(105);
            LiveAudioPlayerFragment.launchRoom(page.activity, info, RoomFromType.MY);
        }

    }

    public HomeJoinRoomClickListener(HomePageFra homePage, RoomUserInfo roomInfo) {
        this.homePage = homePage;
        this.roomInfo = roomInfo;
    }
}
