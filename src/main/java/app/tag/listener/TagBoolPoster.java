/*
 * Turns a ResultCallback outcome into a Boolean, true only when the type is 1. It delivers the
 * value to the consumer by posting it through the tag view model's handler.
 */
package app.tag.listener;

import androidx.core.util.Consumer;

import com.app.audio.tag.TagViewModel;

import feed.ResultCallback;

public class TagBoolPoster implements ResultCallback {

    public final TagViewModel model;
    public final Consumer<Boolean> consumer;

    public TagBoolPoster(TagViewModel model, Consumer<Boolean> consumer){
        this.model = model;
        this.consumer = consumer;
    }

    @Override
    public void onResult(int type, Object data) {
        // Posting runs the consumer on the handler's thread instead of the thread that delivered
        // the result; a null consumer is skipped there.
        model.handler.post(()  -> {
            if (consumer != null) {
                consumer.accept(type == 1);
            }
        });
    }
}
