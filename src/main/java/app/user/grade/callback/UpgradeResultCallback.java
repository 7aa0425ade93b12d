package app.user.grade.callback;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import com.app.user.grade.viewmodel.UserUpgradeViewModel;

import feed.ResultCallback;

/**
 * Hands the experience progress of an UpgradeExperienceRequest to the consumer on the view
 * model's main-thread handler. A failed request calls nothing, so the caller's progress stays.
 */
public class UpgradeResultCallback implements ResultCallback {
    public final UserUpgradeViewModel viewModel;
    public final Consumer<Pair<Integer, Integer>> consumer;

    public UpgradeResultCallback(UserUpgradeViewModel viewModel, Consumer<Pair<Integer, Integer>> consumer) {
        this.viewModel = viewModel;
        this.consumer = consumer;
    }

    @Override
    public void onResult(int code, final Object result) {
        if (code == 1 && result instanceof Pair) {
            viewModel.handler.post(new Runnable() {
                @Override
                @SuppressWarnings("unchecked")
                public void run() {
                    consumer.accept((Pair<Integer, Integer>) result);
                }
            });
        }
    }
}
