/*
 * Shows the room background image in a room fragment and keeps it current. Changes arrive in two
 * ways: onBackgroundChanged from room events, and onWearSuccess when a wear message for this room
 * lists the room-background goods type. Both go through updateBackground, which hides the image
 * and mask when there is no big image URL and shows them otherwise, showing the gradient only in
 * auth rooms. onViewCreated2 registers both listeners, looks up the three views and applies the
 * owner's current background.
 */
package app.room.msg.listener;

import android.text.TextUtils;
import android.view.View;

import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.RoomInfo;
import com.app.audio.privilege.PrivilegeType;
import com.app.livesdk.R;
import com.app.view.ServerFrescoImage;
import com.live.immsgmodel.WearSuccessMessage;

import app.room.chat.listener.ChatFraAccessor;

import java.util.List;

public class RoomBackgroundControl extends RoomMsgListenerBase {
    public ServerFrescoImage backgroundImage;
    public View maskView;
    public View gradientView;

    public void updateBackground(BackgroundThumbnailInfo backgroundThumbnailInfo) {
        // Until all three views are found, every update is ignored.
        if (this.backgroundImage == null || this.maskView == null || this.gradientView == null) {
            return;
        }
        // A null info or an empty bigImg both count as no background.
        boolean hasBackground = backgroundThumbnailInfo != null && !TextUtils.isEmpty(backgroundThumbnailInfo.bigImg);
        this.backgroundImage.setVisibility(hasBackground ? View.VISIBLE : View.GONE);
        this.maskView.setVisibility(hasBackground ? View.VISIBLE : View.GONE);
        // Example: an auth room with a bigImg shows all three views, while a non-auth room with a
        // bigImg shows the image and mask but hides the gradient.
        this.gradientView.setVisibility(RoomInfo.RoomType.isAuth(this.presenter.getRoomType()) && hasBackground ? View.VISIBLE : View.GONE);
        if (hasBackground) {
            this.backgroundImage.displayImage(backgroundThumbnailInfo.bigImg, -1, null);
        }
    }

    @Override
    public void onWearSuccess(WearSuccessMessage message) {
        if (message == null) {
            return;
        }
        ChatFraAccessor chatFraAccessor = this.presenter;
        if (chatFraAccessor == null) {
            return;
        }
        String roomId = chatFraAccessor.getRoomKey();
        // TextUtils.equals treats two nulls as equal, so a message with no room id is accepted
        // when the room key is also null.
        if (!TextUtils.equals(roomId, message.getRoomId())) {
            return;
        }
        List<Integer> list = message.getGoodsTypeList();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Integer num = list.get(i);
            // num is null-checked before it is unboxed for the comparison, so null entries are
            // skipped; the first match applies the message's background and ends the scan.
            if (num != null && num == PrivilegeType.Room_Background.getType()) {
                updateBackground(message.getRoomBackGround());
                return;
            }
        }
    }
    
    
    @Override
    public void onBackgroundChanged(BackgroundThumbnailInfo info) {
        updateBackground(info);
    }

    @Override
    public void onViewCreated2(View view) {
        this.rootView = view;
        presenter.fragment.addUserListener(this);
        // Background changes of the room info arrive through onBackgroundChanged. The listener is
        // added before the views are found, so a change delivered at once is dropped by the null
        // check in updateBackground.
        presenter.fragment.addRoomEventListener(this);
        backgroundImage = view.findViewById(R.id.background);
        gradientView = view.findViewById(R.id.gradient);
        maskView = view.findViewById(R.id.mask);
        // gradientView is not checked here, but updateBackground returns early if it was not
        // found; getOwnerInfo().roomInfo must be non-null.
        if (backgroundImage != null && maskView != null) {
            updateBackground(this.presenter.getOwnerInfo().roomInfo.backgroundThumbnailInfo);
        }
    }
}
