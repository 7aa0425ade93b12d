/*
 * Handles a server result for one background. On the view model's handler thread it either marks
 * the background as used and publishes `(Normal, info)`, or publishes the code parsed from the
 * result object together with the same info. Both outcomes go to `changeResultLiveData`.
 */
package app.room.background;

import android.util.Pair;

import com.app.audio.bean.RoomBackgroundInfo;
import com.app.audio.room.home.background.RoomBackgroundViewModel;
import com.app.audio.room.home.background.request.BackgroundResponseCode;

import feed.ResultCallback;

public class BackgroundPurchaseCallback implements ResultCallback {

    public final RoomBackgroundInfo info;
    public final RoomBackgroundViewModel viewModel;

    public BackgroundPurchaseCallback(RoomBackgroundViewModel viewModel, RoomBackgroundInfo info) {
        this.viewModel = viewModel;
        this.info = info;
    }

    @Override
    public void onResult(final int resultCode, final Object resultObj) {
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                if (resultCode == 1) {
                    // The used flag is set before publishing, so observers of
                    // `changeResultLiveData` already see the background as used.
                    info.setUsed(true);
                    viewModel.changeResultLiveData.setValue(
                            Pair.create(BackgroundResponseCode.Normal, info));
                } else {
                    viewModel.changeResultLiveData.setValue(Pair.create(BackgroundResponseCode.parse(resultObj), info));
                }
            }
        });
    }
}
