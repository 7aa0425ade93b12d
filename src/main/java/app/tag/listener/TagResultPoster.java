/*
 * Feeds tag-group results into the tag view model's groups LiveData, updating it on the model's
 * handler.
 */
package app.tag.listener;

import com.app.audio.tag.TagViewModel;

import feed.ResultCallback;

import java.util.List;

public class TagResultPoster implements ResultCallback {

    public final TagViewModel model;

    public TagResultPoster(TagViewModel model){
        this.model = model;
    }


    @Override
    public void onResult(int type, Object data) {
        // LiveData.setValue must run on the main thread, so the update is posted rather than made
        // on the callback's thread.
        model.handler.post(() -> {
            // Any other type, or data that is not a List, leaves groups at its previous value.
            if (type == 1 && data instanceof List) {
                model.groups.setValue((List) data);
            }
        });

    }
}
