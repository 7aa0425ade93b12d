/*
 * Reacts to a purchase outcome. On `Normal` it puts the returned background into the adapter's row
 * with the same id and redraws that row. It then either hides the preview or refreshes the renew
 * view, depending on the third element, and shows a success toast. Any other code shows the code's
 * error tip as a toast.
 */
package app.room.background;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.app.audio.bean.RoomBackgroundInfo;
import com.app.audio.room.home.background.RoomBackgroundAdapter;
import com.app.audio.room.home.background.RoomBackgroundDialog;
import com.app.audio.room.home.background.request.BackgroundResponseCode;
import com.app.livesdk.R;

import app.audio.util.tuple.Triple;
import app.toast.ToastUtils;

import java.util.List;

/**
 * Observes purchase results as a Triple of response code, background and whether it is applied
 * right away; the cast fails on any other value type.
 */
public final class BackgroundPurchaseObserver implements Observer {
    public final RoomBackgroundDialog dialog;

    public BackgroundPurchaseObserver(RoomBackgroundDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onChanged(Object INVOKED) {
        // The field is copied to a local variable, which is then used for every dialog access
        // below.
        final RoomBackgroundDialog dialog = this.dialog;
        final Triple<BackgroundResponseCode, RoomBackgroundInfo, Boolean> response =
                (Triple<BackgroundResponseCode, RoomBackgroundInfo, Boolean>) INVOKED;
        final BackgroundResponseCode code = response.first;
        if (code == BackgroundResponseCode.Normal) {
            RoomBackgroundInfo boughtBackground = response.second;
            boolean backgroundUsed = response.third;

            RoomBackgroundAdapter adapter = dialog.adapter;
            // With no adapter yet, the list update is skipped, but the preview or renew view and
            // the toast still run.
            if (adapter != null) {
                List<RoomBackgroundInfo> backgrounds = adapter.backgrounds;
                int size = backgrounds.size();
                int index = -1;
                // Linear search for the first row whose id matches. `TextUtils.equals` treats two
                // null ids as equal.
                for (int i = 0; i < size; i++) {
                    RoomBackgroundInfo thisBackground = backgrounds.get(i);
                    String thisBackgroundId = thisBackground.getId();
                    if (TextUtils.equals(thisBackgroundId, boughtBackground.getId())) {
                        index = i;
                        break;
                    }
                }
                // If no row matches, `index` stays -1 and the list is left unchanged.
                if (index >= 0) {
                    // The row is replaced by the returned object, so it shows that object's
                    // fields, such as the expiration time copied by `BackgroundUseCallback`.
                    backgrounds.set(index, boughtBackground);
                    adapter.notifyItemChanged(index);
                }
            }
            // With false, the preview is hidden. With true, the renew view is refreshed with the
            // background instead.
            if (!backgroundUsed) {
                dialog.setPreviewVisible(false);
            } else {
                dialog.updateRenewView(boughtBackground);
            }
            ToastUtils.showResToast(dialog.context, R.string.purchase_success, Toast.LENGTH_SHORT);
        } else {
            // Every non-Normal code ends here, with no change to the list or the views.
            ToastUtils.showTextToast(dialog.context, BackgroundResponseCode.getErrorTip(code), Toast.LENGTH_SHORT);
        }
    }
}
