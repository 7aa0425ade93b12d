/*
 * Turns the result of a background list request into a LiveData value. The callback may run off
 * the main thread, so it posts to the view model's handler. On success it publishes true with a
 * filtered list, and otherwise false with null, to `backgroundListLiveData`.
 */
package app.room.background;

import android.util.Pair;

import com.app.audio.bean.RoomBackgroundInfo;
import com.app.audio.room.home.background.RoomBackgroundViewModel;

import feed.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class BackgroundListCallback implements ResultCallback {

    public final RoomBackgroundViewModel viewModel;

    public BackgroundListCallback(RoomBackgroundViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(final int resultCode, final Object resultObj) {
        // `LiveData.setValue` must run on the main thread, so the whole branch is posted through
        // the handler instead of running on the calling thread.
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                // Only code 1 with a `List` result counts as success. Any other code, or a null or
                // non-list object, takes the else branch.
                if (resultCode == 1 && resultObj instanceof List) {
                    final List<RoomBackgroundInfo> allData = (List<RoomBackgroundInfo>) resultObj;
                    // keep only backgrounds whose purchase type is not 3
                    final ArrayList<RoomBackgroundInfo> payData = new ArrayList<>();
                    for (RoomBackgroundInfo t : allData) {
                        if (t.getPurchaseType() != 3) {
                            payData.add(t);
                        }
                    }
                    // For example, 10 backgrounds with 3 of purchase type 3 leave 7 entries, and
                    // the spare capacity is dropped before publishing.
                    payData.trimToSize();
                    viewModel.backgroundListLiveData.setValue(Pair.create(true, payData));
                } else {
                    viewModel.backgroundListLiveData.setValue(Pair.create(false, null));
                }
            }
        });
    }
}
