/*
 * Handles a portrait tap in the dialog's adapter. It pushes the chosen slug and image URL into the
 * edit-profile activity behind the dialog's callback, reloads that activity's avatar image and
 * marks the portrait selected in the dialog.
 */
package app.personal.relation;

import com.app.audio.person.EditPersonalActivity;
import com.app.audio.person.relation.PortraitHeadDialogFra;
import com.app.avatar.SexPortraitAdapter;
import com.nujoom.live.R;

/**
 * {@link SexPortraitAdapter.OnPortraitSelectListener} for user portrait selecting
 */
public final class AvatarPickListener implements SexPortraitAdapter.OnPortraitSelectListener {
    public final PortraitHeadDialogFra fragment;

    public AvatarPickListener(final PortraitHeadDialogFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPortraitSelected(String id, String slug, String imageUrl) {
        final PortraitHeadDialogFra fragment = this.fragment;
        final PortraitHeadListener callback = fragment.callback;
        if (callback != null) {
            // The callback is cast to EditPersonalActivity.AvatarCallback, so any other
            // PortraitHeadListener set here throws ClassCastException. With no callback the tap is
            // ignored entirely, selection included.
            final EditPersonalActivity.AvatarCallback avatarCallback = (EditPersonalActivity.AvatarCallback) callback;
            final EditPersonalActivity avatarActivity = avatarCallback.activity;
            // The slug goes into the activity's bio field and the URL into avatarUrl. The image
            // load falls back to default_icon.
            avatarActivity.bio = slug;
            avatarActivity.avatarUrl = imageUrl;
            avatarActivity.avatarImage.loadImage(imageUrl, R.drawable.default_icon, null);
            // Selection is keyed by image URL here, not by the id argument.
            fragment.selectPortrait(imageUrl);
        }
    }
}
