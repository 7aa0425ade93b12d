/*
 * Finishes a tag-save attempt on the tag screen. It always hides the loading indicator; on success
 * it returns the selected tags as an OK result and closes, and on failure it shows a network-error
 * toast and stays open.
 */
package app.tag.listener;

import android.app.Activity;
import android.content.Intent;

import androidx.core.util.Consumer;

import com.app.audio.tag.TagAct;
import com.app.livesdk.R;

import java.util.ArrayList;

public class TagSaveCallback implements Consumer<Boolean> {

    public final TagAct act;
    public final ArrayList selectedTags;

    public TagSaveCallback(TagAct act, ArrayList selectedTags) {
        this.act = act;
        this.selectedTags = selectedTags;
    }

    @Override
    public void accept(Boolean success) {
        act.hideLoading();
        // success is unboxed here, so it must not be null.
        if (success) {
            act.showToast(R.string.interest_updated);
            Intent intent = new Intent();
            // The selected tags travel back to the caller under key_selected_result.
            intent.putExtra("key_selected_result", selectedTags);
            act.setResult(Activity.RESULT_OK, intent);
            act.finish();
        } else {
            act.showToast(R.string.net_err);
        }
    }

}
