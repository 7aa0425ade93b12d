/*
 * Handles a server result for one background. On success it copies the expiration time from the
 * returned `RoomBackgroundInfo` onto the held background. It then publishes a `Triple` of code,
 * background and the `useAfterPurchase` flag to `purchaseResultLiveData`, always posted through
 * the view model's handler.
 */
package app.room.background;

import com.app.audio.bean.RoomBackgroundInfo;
import com.app.audio.room.home.background.RoomBackgroundViewModel;
import com.app.audio.room.home.background.request.BackgroundResponseCode;

import app.audio.util.tuple.Triple;
import feed.ResultCallback;

public class BackgroundUseCallback implements ResultCallback {
    public final RoomBackgroundInfo info;
    /**
     * Passed through unchanged as the Triple's third element; `BackgroundPurchaseObserver` reads
     * it to choose between hiding the preview and refreshing the renew view.
     */
    public final boolean useAfterPurchase;
    public final RoomBackgroundViewModel viewModel;

    public BackgroundUseCallback(RoomBackgroundViewModel viewModel, RoomBackgroundInfo info, boolean useAfterPurchase) {
        this.viewModel = viewModel;
        this.info = info;
        this.useAfterPurchase = useAfterPurchase;
    }

    @Override
    public void onResult(final int resultCode, final Object resultObj) {
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                // Success needs code 1 and a `RoomBackgroundInfo` result. A code of 1 with any
                // other object is treated as a failure and parsed as an error code.
                if (resultCode == 1 && resultObj instanceof RoomBackgroundInfo) {
                    // Only the expiration time is taken from the response, and the rest of the
                    // held info stays as it was.
                    info.setExpirationTime(((RoomBackgroundInfo) resultObj).getExpirationTime());
                    viewModel.purchaseResultLiveData.setValue(new Triple<>(BackgroundResponseCode.Normal,
                            info, useAfterPurchase));
                } else {
                    viewModel.purchaseResultLiveData.setValue(new Triple<>(
                            BackgroundResponseCode.parse(resultObj), info, useAfterPurchase));
                }
            }
        });
    }
}
