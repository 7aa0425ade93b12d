/*
 * Shows a non-modal retry popup when a failed message's retry control is clicked. It builds a
 * ResendClickListener for the same adapter, message and view holder. That listener is wrapped in a
 * ResendDialogBinder, which is set as the builder's viewCreatedListener so it receives the
 * dialog's content once created.
 */
package app.letter.chat.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.dialog.core.BaseDialog;
import app.dialog.core.PopupDialog;
import app.chance.ResendDialogBinder;
import com.app.letter.view.chat.LetterChatAdapter;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.letter.view.chat.viewholder.LetterChatViewHolder;
import com.nujoom.live.R;

public final class SendRetryClickListener implements View.OnClickListener {
  public final LetterChatAdapter adapter;
  public final LetterChatInfo info;
  public final LetterChatViewHolder holder;

  public SendRetryClickListener(LetterChatAdapter adapter, LetterChatInfo info,
      LetterChatViewHolder holder) {
    this.adapter = adapter;
    this.info = info;
    this.holder = holder;
  }

  @Override public final void onClick(View widget) {
    LetterChatAdapter adapter = this.adapter;
    LetterChatInfo info = this.info;
    LetterChatViewHolder holder = this.holder;
    Context context = adapter.context;
    // With a null or non-Activity context the click does nothing and no dialog is built.
    if (context != null && context instanceof Activity) {
      ResendClickListener resendListener = new ResendClickListener(adapter, info, holder);
      PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
      // The content is full width and as tall as its layout needs.
      builder.setContentLayoutSize(R.layout.dialog_send_pick_retry_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      builder.viewCreatedListener = new ResendDialogBinder(resendListener);
      builder.setModal(false);
      ((BaseDialog) builder.create()).show();
    }
  }
}
