/*
 * Result callback of the kick-out list request, run on the view model's handler. On success it
 * appends the page to the view model's accumulated items and publishes them with the has-more
 * flag; on failure it publishes a failure triple. It clears the loading flag in both cases.
 */
package kickout;

import com.app.audio.room.max.presenter.bottombutton.fold.kickout.KickOutViewModel;

import java.util.List;

import feed.ResultCallback;
import kotlin.Triple;

/**
 * Posts a loaded page of kick-out users to the view model; fewer than 25 users means no more pages
 */
public class KickOutListCallback implements ResultCallback {
    public final KickOutViewModel viewModel;

    public KickOutListCallback(KickOutViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(int code, Object d) {
        this.viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1 && (d instanceof List)) {
                    List users = (List) d;
                    // hasMore is only cleared here and never set back to true. A page of 24 ends
                    // paging, while a page of exactly 25 keeps it on.
                    if (users.size() < 25) {
                        viewModel.hasMore = false;
                    }
                    viewModel.items.addAll(users);
                    viewModel.listLiveData.setValue(new Triple(Boolean.TRUE, viewModel.items, Boolean.valueOf(viewModel.hasMore)));
                } else {
                    // The failure triple carries a null list, which KickOutDataObserver never
                    // reads because it checks the flag first.
                    viewModel.listLiveData.setValue(new Triple(Boolean.FALSE, null, Boolean.FALSE));
                }
                viewModel.loading.set(false);
            }
        });
    }

}
