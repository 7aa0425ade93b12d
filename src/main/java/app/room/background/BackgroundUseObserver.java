/*
 * Reacts when a background has been applied to the room. On `Normal` it clears the used flag on
 * every other listed background and redraws the list. It then builds a thumbnail from the applied
 * background's small and room images and writes it into the edit fragment's room info. It pushes
 * that room info through the fragment's user info manager and `UserAccountManager`, and finally
 * hides the preview and shows a success toast. Any other code only shows the code's error tip as a
 * toast.
 */
package app.room.background;

import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.RoomBackgroundInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.home.BaseRoomEditFragment;
import com.app.audio.room.home.background.RoomBackgroundAdapter;
import com.app.audio.room.home.background.RoomBackgroundDialog;
import com.app.audio.room.home.background.request.BackgroundResponseCode;
import com.app.audio.room.info.RoomInfoUpdateReason;
import com.app.livesdk.R;

import app.net.request.UserAccountManager;
import app.room.home.RoomBackgroundCallback;
import app.toast.ToastUtils;

import java.util.List;

public final class BackgroundUseObserver implements Observer {

    public final RoomBackgroundDialog dialog;

    public BackgroundUseObserver(RoomBackgroundDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object INVOKED) {
        final RoomBackgroundDialog dialog = this.dialog;
        // The cast fails with an exception if the LiveData holds anything other than a `Pair`.
        final Pair<BackgroundResponseCode, RoomBackgroundInfo> response =
                (Pair<BackgroundResponseCode, RoomBackgroundInfo>) INVOKED;
        final BackgroundResponseCode code = response.first;
        if (code == BackgroundResponseCode.Normal) {
            final RoomBackgroundInfo useledBackground = response.second;

            final RoomBackgroundAdapter adapter = dialog.adapter;
            if (adapter != null) {
                final List<RoomBackgroundInfo> backgrounds = adapter.backgrounds;
                final int size = backgrounds.size();
                // Keeps at most one background marked used. For example, if row 2 was used and row
                // 5 is applied, row 2 is cleared.
                for (int i = 0; i < size; i++) {
                    final RoomBackgroundInfo thisBackground = backgrounds.get(i);
                    final String thisBackgroundId = thisBackground.getId();
                    // The applied background's row is left as it is, and only other rows are
                    // checked for the used flag.
                    if (TextUtils.equals(thisBackgroundId, useledBackground.getId())) {

                    } else if (thisBackground.getUsed()) {
                        thisBackground.setUsed(false);
                    }
                }
                // The whole list is redrawn because any number of rows may have changed.
                adapter.notifyDataSetChanged();
            }

            final RoomBackgroundDialog.BackgroundListener callback = dialog.callback;
            if (callback != null) {
                // the listener belongs to the room edit fragment; apply the new background to its room info
                final BaseRoomEditFragment fragment = ((RoomBackgroundCallback) callback).fragment;
                final BackgroundThumbnailInfo thumbnail = new BackgroundThumbnailInfo();
                thumbnail.smallImg = useledBackground.getSmallImg();
                thumbnail.bigImg = useledBackground.getRoomBgImg();
                final RoomUserInfo roomUserInfo = fragment.userInfo;
                roomUserInfo.roomInfo.backgroundThumbnailInfo = thumbnail;
                final RoomInfoUpdateReason reason = RoomInfoUpdateReason.RoomEdit_Background;
                // The fragment's room info is changed in place first, so this update and the
                // following `setRoom` call both carry the new thumbnail.
                fragment.userInfoManager.updateUserInfo(roomUserInfo, reason);
                UserAccountManager.instance.setRoom(fragment.userInfo.roomInfo);
            }

            dialog.setPreviewVisible(false);
            ToastUtils.showResToast(dialog.context, R.string.voice_success, Toast.LENGTH_SHORT);

        } else {
            ToastUtils.showTextToast(dialog.context, BackgroundResponseCode.getErrorTip(code), Toast.LENGTH_SHORT);
        }
    }
}
