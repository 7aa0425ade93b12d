/*
 * Applies the boolean result of a room type change to the host edit fragment. True writes the new
 * type into the room info, closes the fragment and toasts success, while false only toasts
 * failure.
 */
package app.room.home;

import android.widget.Toast;

import androidx.core.util.Consumer;

import com.app.audio.bean.RoomInfo;
import com.app.audio.room.home.RoomEditForHostFragment;
import com.app.livesdk.R;
import app.toast.ToastUtils;

public class RoomTypeUpdater implements Consumer<Boolean> {

    public final RoomEditForHostFragment fragment;
    public final RoomInfo.RoomType type;

    public RoomTypeUpdater(RoomEditForHostFragment fragment, RoomInfo.RoomType type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void accept(Boolean success) {
        if (success) {
            // The stored vTypes changes only on a true result, so a failure leaves the old type in
            // place.
            fragment.userInfo.roomInfo.vTypes = type.getType();
            fragment.dismiss();
            ToastUtils.showResToast(fragment.getActivity(),
                    R.string.voice_success, Toast.LENGTH_SHORT);
        } else {
            ToastUtils.showResToast(fragment.getActivity(),
                    R.string.voice_fail, Toast.LENGTH_SHORT);
        }
    }
}
