/*
 * Observes tag-group lists and pushes each new list, together with the tag screen's currently
 * selected tags, into the screen's adapter.
 */
package app.tag.listener;

import androidx.lifecycle.Observer;

import com.app.audio.tag.TagAct;

import java.util.List;

public class TagListObserver implements Observer<List> {

    public final TagAct act;

    public TagListObserver(TagAct act) {
        this.act = act;
    }

    @Override
    public void onChanged(List tagGroups) {
        // Passing mSelectedTags with every update lets the adapter show the earlier selections in
        // the new groups.
        act.mAdapter.updateGroups(tagGroups, act.mSelectedTags);
    }

}
