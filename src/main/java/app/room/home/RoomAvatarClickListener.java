/*
 * Click handler for the room avatar on the host edit screen: it hides the keyboard and shows the
 * change-head dialog, reusing one PhotoCropSession per fragment.
 */
package app.room.home;

import android.view.View;

import app.feedback.ping.DeviceUtils;

import com.app.audio.room.home.RoomEditForHostFragment;

import app.common.helper.AppUtils;
import app.crop.PhotoCropSession;

import java.util.Objects;

public final class RoomAvatarClickListener implements View.OnClickListener {
    public final RoomEditForHostFragment fragment;

    @Override
    public final void onClick(final View view) {
        final RoomEditForHostFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // Rapid repeated taps are ignored so that the dialog is not opened twice.
        if (!DeviceUtils.isRapidClick()) {
            fragment.hideSoftInput();
            // The crop session is created on the first click and kept on the fragment, so later
            // clicks reuse it.
            if (fragment.progressHelper == null) {
                fragment.progressHelper = new PhotoCropSession(fragment.getActivity());
            }
            AppUtils.createChangeHeadDialog(fragment.getActivity(), fragment.progressHelper, new EmptyCallback(fragment), null).show2(fragment.getChildFragmentManager(), "PhotoDialogUtils");
        }
    }

    public RoomAvatarClickListener(final RoomEditForHostFragment fragment) {
        this.fragment = fragment;
    }
}
