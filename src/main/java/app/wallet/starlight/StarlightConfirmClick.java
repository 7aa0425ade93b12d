/*
 * Handles a tap on an exchange option by showing a two-button confirmation dialog that states the
 * stars to spend and the golds to receive. The dialog's button handling goes to
 * TransformConfirmDialog, which sends the exchange request for the same StallItem.
 */
package app.wallet.starlight;

import android.view.View;

import app.common.helper.CommonHelper;
import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.torrovex.wallet.starlight.StarlightAdapter;
import com.torrovex.wallet.starlight.StarlightFra;
import com.nujoom.live.R;

public final class StarlightConfirmClick implements View.OnClickListener {
    public final StarlightAdapter.StarlightViewHolder holder;
    public final StallItem item;

    public StarlightConfirmClick(StarlightAdapter.StarlightViewHolder viewHolder, StallItem item) {
        this.holder = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        StarlightAdapter.StarlightViewHolder viewHolder = holder;
        StallItem stallItem = item;

        StarlightAdapter.AdapterListener listener = viewHolder.adapter.listener;
        // With no adapter listener there is no fragment to host the dialog, so the tap is ignored.
        if (listener == null) return;
        // The listener must be a StarlightAdapterCallback, because this cast is the only way the
        // fragment is reached.
        StarlightFra fragment = ((StarlightAdapterCallback) listener).fragment;

        String title = fragment.getString(R.string.starlight_confirm_dialog_title);
        // The content string is formatted with the stall's stars first and its golds second, both
        // passed as plain decimal strings.
        String content = fragment.getString(R.string.starlight_confirm_dialog_content,
                String.valueOf(stallItem.stars), String.valueOf(stallItem.golds));
        String cancel = fragment.getString(R.string.starlight_confirm_dialog_cancel);
        String ok = fragment.getString(R.string.starlight_confirm_dialog_ok);
        TransformConfirmDialog callback = new TransformConfirmDialog(fragment, stallItem);

        TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
        param.title = title;
        param.content = content;
        param.firstButtonContent = cancel;
        param.secondButtonContent = ok;
        TwoButtonWithTitleDialog dialog = new TwoButtonWithTitleDialog();
        CommonHelper.putDialogArgument("param", param, dialog);
        dialog.listener = callback;
        // Shown through the child fragment manager, so the dialog belongs to the fragment rather
        // than the activity.
        dialog.show2(fragment.getChildFragmentManager(), "diamond_confirm_transform");
    }
}
