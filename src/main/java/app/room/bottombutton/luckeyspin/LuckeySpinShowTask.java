/*
 * Runnable that finishes a spin-entry update in a fixed order. From the holder's dialog it reaches
 * the LuckeySpinPresenter and marks the web fragment interactive unless the room is in preview
 * mode. It then fills the entry view with the payload, logs an exposure and makes the view
 * visible. Finally it dismisses the presenter's web dialog if that dialog is showing.
 */
package app.room.bottombutton.luckeyspin;

import android.view.View;

import com.app.audio.room.max.presenter.bottombutton.fold.luckeyspin.LuckeySpinEntryView;
import com.app.audio.room.max.presenter.bottombutton.fold.luckeyspin.LuckeyWebViewFra;
import com.app.audio.room.max.presenter.bottombutton.fold.luckeyspin.LuckeyWebviewDialog;
import com.app.audio.room.point.RoomShowType;
import app.common.helper.AppUtils;
import com.app.dialog.LMDialogFragmentProxy;

/**
 * 展示任务
 * 该任务更新转盘入口数据并展示入口，然后关闭转盘弹窗
 */
public class LuckeySpinShowTask implements Runnable {
    public final String data;
    public final LuckeyDialogHolder holder;


    public LuckeySpinShowTask(LuckeyDialogHolder holder, String data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void run() {
        LuckeyWebviewDialog dialog = holder.dialog;
        String data = this.data;
        if (dialog.callback == null) {
            return;
        }
        // The cast assumes the callback is a LuckeySpinPresenter.DialogCallback; any other callback
        // type throws ClassCastException.
        LuckeySpinPresenter.DialogCallback callback = (LuckeySpinPresenter.DialogCallback) dialog.callback;
        LuckeySpinPresenter button = callback.button;
        LuckeyWebviewDialog buttonDialog = button.webviewDialog;
        // Preview mode turns interaction off. The flag is only written when the fragment exists,
        // so a dialog without a fragment yet keeps whatever setting it had.
        boolean interactive = !button.presenter.isPreviewMode();
        LuckeyWebViewFra webViewFra = buttonDialog.webViewFragment;
        if (webViewFra != null) {
            webViewFra.interactive = interactive;
        }
        // The entry view comes from the presenter returned by getRoomAudio, not from
        // callback.button, so the view updated here belongs to that object.
        LuckeySpinPresenter entryButton = (LuckeySpinPresenter) callback.button.presenter.getRoomAudio();
        LuckeySpinEntryView entryView = entryButton.entryView;
        // With no entry view, the data update, exposure and visibility change are all skipped, but
        // the dialog below is still dismissed.
        if (entryView != null) {
            entryView.setData(data);
            // The exposure is logged only when both the presenter and its owner info exist, but
            // the view becomes visible either way.
            if (entryButton.presenter != null && entryButton.presenter.getOwnerInfo() != null) {
                AppUtils.trackRoomExposure(entryButton.presenter.getOwnerInfo(), RoomShowType.LUKEY_SPIN_SHOW);
            }
            entryButton.entryView.setVisibility(View.VISIBLE);
        }
        LuckeySpinPresenter owner = callback.button;
        LMDialogFragmentProxy shownDialog = owner.webviewDialog;
        // The isShowing check avoids dismissing a dialog that is already closed.
        if (shownDialog != null && shownDialog.isShowing()) {
            owner.webviewDialog.dismiss();
        }
    }

}
