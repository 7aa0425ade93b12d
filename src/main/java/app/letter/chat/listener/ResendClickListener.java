package app.letter.chat.listener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.toast.ToastUtils;
import com.app.chatview.R;
import com.app.letter.view.BO.GroupDetailBo;
import com.app.letter.view.chat.LetterChatAdapter;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.letter.view.chat.viewholder.LetterChatViewHolder;

public final class ResendClickListener implements View.OnClickListener {
  public final LetterChatAdapter adapter;
  public final LetterChatInfo info;
  public final LetterChatViewHolder holder;

  public ResendClickListener(LetterChatAdapter adapter, LetterChatInfo info,
      LetterChatViewHolder holder) {
    this.adapter = adapter;
    this.info = info;
    this.holder = holder;
  }

  @Override public final void onClick(View widget) {
    LetterChatAdapter adapter = this.adapter;
    LetterChatInfo info = this.info;
    LetterChatViewHolder holder = this.holder;
    // The group check runs before state and indicators change, so a refused resend leaves them as
    // they were.
    GroupDetailBo groupDetailBo = new GroupDetailBo();
    groupDetailBo.user = adapter.peerUser;
    groupDetailBo.load();
    // Status 1 blocks the resend with a toast.
    if (groupDetailBo.status == 1) {
      Context context = adapter.context;
      ToastUtils.showTextToast(context,
          context.getResources().getString(R.string.group_frozen), Toast.LENGTH_LONG);
      return;
    }
    info.sendMsgStatus = 263;
    holder.failImage.setVisibility(View.GONE);
    // Progress shows only when the holder has a sending view and the adapter asks for it.
    if (holder.progressBar != null && adapter.needShowProgress(holder)) {
      holder.progressBar.setVisibility(View.VISIBLE);
    }
    // Media rows show their cancel button while sending, as bindBubbleVisibility does at 263.
    ImageView cancelImage = holder.cancelImage;
    if (cancelImage != null) {
      cancelImage.setVisibility(View.VISIBLE);
    }
    adapter.chatOperator.dispatchChatInfo(info);
  }
}
