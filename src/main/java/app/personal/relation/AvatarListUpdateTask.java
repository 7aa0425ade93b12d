/*
 * Runs on the main thread to put a loaded portrait group list into the dialog's adapter, filtered
 * by the current account's sex value. AvatarUploadCallback builds this task from a successful
 * result and posts it. The task stores the filtered list on the fragment, re-applies the stored
 * selection and rebinds the adapter.
 */
package app.personal.relation;

import android.text.TextUtils;

import com.app.audio.person.relation.PortraitHeadDialogFra;
import com.app.avatar.SexPortraitAdapter;
import app.net.request.UserAccountManager;
import app.braravel.face.cache.FaceGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Applies the loaded portrait groups to the portrait dialog
 */
public final class AvatarListUpdateTask implements Runnable {
    public final AvatarUploadCallback owner;
    public final Object data;

    public AvatarListUpdateTask(final AvatarUploadCallback owner, final Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        final AvatarUploadCallback owner = this.owner;
        final Object data = this.data;
        Objects.requireNonNull(owner);
        // The result is cast without a check, so the callback must deliver a List of FaceGroup or
        // null. A null list skips the whole update.
        final List<FaceGroup> groups = (List<FaceGroup>) data;
        final PortraitHeadDialogFra fragment = owner.fragment;
        final SexPortraitAdapter adapter = fragment.adapter;
        if (adapter != null && groups != null) {
            final List<FaceGroup> sorted = new ArrayList<FaceGroup>();
            final String sex = UserAccountManager.instance.getCurrentAccount().sex;
            // Sex "1" keeps only the first group and "0" keeps only the second, each only if the
            // list is long enough. For example, a one-item list with "0" yields an empty list. Any
            // other value, including null, keeps all groups.
            if (TextUtils.equals(sex, "1")) {
                if (groups.size() > 0) {
                    sorted.add(groups.get(0));
                }
            } else if (TextUtils.equals(sex, "0")) {
                if (groups.size() > 1) {
                    sorted.add(groups.get(1));
                }
            } else {
                sorted.addAll(groups);
            }
            fragment.categories = sorted;
            // selectPortrait gets the stored selectedId after categories is replaced and before
            // the adapter receives the new list.
            fragment.selectPortrait(fragment.selectedId);
            fragment.adapter.items = fragment.categories;
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
