/*
 * Receives the emoji-list request result, moves the handling onto the view model's handler thread,
 * caches a successful list in the view model and reports it to the callback.
 */
package app.room.emotion;

import emoji.list.EmojiListRequest;
import app.audio.callback.PairConsumer;
import app.live.splash.CodeTextPair;
import feed.ResultCallback;
import com.app.audio.room.max.presenter.emotion.EmotionViewModel;

import java.util.List;

public class EmotionDataListener implements ResultCallback {
  public final EmotionViewModel viewModel;
  public final PairConsumer<Boolean, List<CodeTextPair>> callback;

  public EmotionDataListener(final EmotionViewModel viewModel, final PairConsumer<Boolean, List<CodeTextPair>> callback) {
    this.viewModel = viewModel;
    this.callback = callback;
  }

  @Override
  public void onResult(final int type, final Object data) {
    viewModel.handler.post(new Runnable() {
      @Override
      public void run() {
        // Success means type 1 with an EmojiListResult. Anything else still reports true, with a
        // null list, and leaves the cached emotions unchanged, so callers must check the list
        // rather than the flag.
        if (type == 1 && data instanceof EmojiListRequest.EmojiListResult) {
          List<CodeTextPair> codeTextPairs = ((EmojiListRequest.EmojiListResult) data).emojis;
          viewModel.emotions = codeTextPairs;
          callback.accept(true, codeTextPairs);
        } else {
          callback.accept(true, null);
        }
      }
    });
  }
}
