/*
 * Adapts a ResultCallback to a Boolean consumer. It reports true only for result type 1, and the
 * delivery is posted through the tag view model's handler.
 */
package app.tag.listener;

import androidx.core.util.Consumer;

import com.app.audio.tag.TagViewModel;

import feed.ResultCallback;

public class TagConsumerPoster implements ResultCallback {

    public final TagViewModel model;
    public final Consumer<Boolean> consumer;

    public TagConsumerPoster(TagViewModel model, Consumer<Boolean> consumer){
        this.model = model;
        this.consumer = consumer;
    }

    @Override
    public void onResult(int type, Object data) {
        // The consumer runs on the handler's thread, and nothing is done when it is null.
        model.handler.post(()  -> {
            if (consumer != null) {
                consumer.accept(type == 1);
            }
        });
    }
}
