/*
 * Completes a tag save for a room. It hides loading and, on success, writes the new tag info into
 * the current account's room and stores it. It then returns the selected tags as an OK result and
 * closes the screen; on failure it only shows a network-error toast.
 */
package app.tag.listener;

import android.app.Activity;
import android.content.Intent;

import androidx.core.util.Consumer;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.TagInfo;
import com.app.audio.tag.TagAct;
import com.app.livesdk.R;

import app.net.request.UserAccountManager;

import java.util.ArrayList;

public class TagSaveWithInfoCallback implements Consumer<Boolean> {

    public final TagAct act;
    public final TagInfo tagInfo;
    public final ArrayList selectedTags;

    public TagSaveWithInfoCallback(TagAct act, TagInfo tagInfo, ArrayList selectedTags) {
        this.act = act;
        this.tagInfo = tagInfo;
        this.selectedTags = selectedTags;
    }

    @Override
    public void accept(Boolean success) {
        act.hideLoading();
        // success is unboxed, so it must not be null.
        if (success) {
            // Depends on a current account with a non-null roomInfo being present.
            RoomInfo room = UserAccountManager.instance.getCurrentAccount().roomInfo;
            room.tagInfo = tagInfo;
            // The room is saved back only after its tagInfo is replaced, so the stored room
            // carries the new tags.
            UserAccountManager.instance.setRoom(room);

            Intent intent = new Intent();
            intent.putExtra("key_selected_result", selectedTags);
            act.setResult(Activity.RESULT_OK, intent);
            act.showToast(R.string.room_tag_updated);
            // The screen closes only on success; on failure it stays open so the user can retry.
            act.finish();
        } else {
            act.showToast(R.string.net_err);
        }
    }

}
