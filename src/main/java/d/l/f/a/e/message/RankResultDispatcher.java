/*
 * ResultCallback that re-posts each result onto the view model's handler, wrapped in a
 * ListResultRunnable. The consumer therefore runs on that handler's thread and receives the list
 * only for result code 1.
 */
package d.l.f.a.e.message;

import androidx.core.util.Consumer;

import com.torrovex.video.chat.presenter.diamond.VoiceRoomRankViewModel;

import feed.ResultCallback;

public class RankResultDispatcher implements ResultCallback
{
    public final VoiceRoomRankViewModel viewModel;
    public final Consumer consumer;
    
    public RankResultDispatcher(final VoiceRoomRankViewModel viewModel, final Consumer consumer) {
        this.viewModel = viewModel;
        this.consumer = consumer;
    }
    
    @Override
    public void onResult(final int n, final Object o) {
        // The code and value are handed over as received; filtering happens in ListResultRunnable.
        this.viewModel.handler.post(new ListResultRunnable(n, o, this.consumer));
    }
}
