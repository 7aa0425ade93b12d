/*
 * Applies each background list result to the dialog. On success it refills the adapter's own list
 * and redraws every row. It then shows or hides the empty view depending on whether the new list
 * is empty, passing false as the last flag. On failure it calls `updateEmptyView` with both flags
 * true.
 */
package app.room.background;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.app.audio.bean.RoomBackgroundInfo;
import com.app.audio.room.home.background.RoomBackgroundAdapter;
import com.app.audio.room.home.background.RoomBackgroundDialog;

import java.util.List;

public class BackgroundListObserver implements Observer {

    public final RoomBackgroundDialog dialog;

    public BackgroundListObserver(RoomBackgroundDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Object response) {
        // The cast fails with an exception if the LiveData holds anything other than a `Pair`.
        Pair<Boolean, List<RoomBackgroundInfo>> result =
                (Pair<Boolean, List<RoomBackgroundInfo>>) response;
        if (result.first) {
            RoomBackgroundAdapter adapter = dialog.adapter;

            final List<RoomBackgroundInfo> newDataIn = result.second;

            final List<RoomBackgroundInfo> currData = adapter.backgrounds;
            // The adapter's existing list object is cleared and refilled rather than replaced, so
            // the adapter keeps reading the same list instance.
            currData.clear();
            currData.addAll(newDataIn);
            adapter.notifyDataSetChanged();

            RoomBackgroundDialog.updateEmptyView(dialog, result.second.isEmpty(), false);
        } else {
            RoomBackgroundDialog.updateEmptyView(dialog, true, true);
        }
    }
}
