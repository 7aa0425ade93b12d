package core.app.user.grade.callback;

import androidx.core.util.Consumer;

import com.app.user.grade.viewmodel.GoodsWearViewModel;

import feed.ResultCallback;

/**
 * Tells the consumer, on the view model's main-thread handler, whether WearGoodsRequest succeeded.
 */
public class WearGoodsCallback implements ResultCallback {
    public final GoodsWearViewModel viewModel;
    public final Consumer<Boolean> consumer;

    public WearGoodsCallback(GoodsWearViewModel viewModel, Consumer<Boolean> consumer) {
        this.viewModel = viewModel;
        this.consumer = consumer;
    }

    @Override
    public void onResult(final int code, Object result) {
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                consumer.accept(code == 1);
            }
        });
    }
}
