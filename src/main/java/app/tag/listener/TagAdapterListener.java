/*
 * Tag-selection listener for the tag adapter, holding the tag screen it belongs to.
 */
package app.tag.listener;

import com.app.audio.tag.TagAct;
import com.app.audio.tag.TagAdapter;

public class TagAdapterListener implements TagAdapter.TagSelectListener {

    public final TagAct act;

    public TagAdapterListener(TagAct act){
        this.act = act;
    }

}
