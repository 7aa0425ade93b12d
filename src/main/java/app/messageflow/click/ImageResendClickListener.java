/*
 * Asks for confirmation before an image message is sent again. After checking that the holder's
 * presenter and its room presenter exist, the click builds a two-button dialog from string
 * resources. Cancel is the first button and confirm is the second. The dialog's listener is an
 * ImageSendConfirmListener holding the presenter and this image content, so the resend logic lives
 * in that class and not here. The dialog is shown on the room presenter's fragment manager.
 */
package app.messageflow.click;

import android.view.View;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.max.presenter.messageflow.viewholder.MessageFlowBaseViewHolder;
import com.app.audio.room.max.presenter.messageflow.viewholder.MessageFlowImageViewHolder;
import com.app.livesdk.R;
import com.torrovex.video.chat.msgcontent.ChatImageContent;

import app.common.helper.CommonHelper;
import app.room.messageflow.ImageSendConfirmListener;
import app.room.messageflow.MessageFlowPresenter;
import app.room.view.RoomBaseFragment;

public final class ImageResendClickListener implements View.OnClickListener {

    public final MessageFlowImageViewHolder viewHolder;
    public final ChatImageContent content;

    public ImageResendClickListener(MessageFlowImageViewHolder viewHolder, ChatImageContent content) {
        this.viewHolder = viewHolder;
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        MessageFlowBaseViewHolder holder = viewHolder;
        ChatImageContent content = this.content;
        MessageFlowPresenter onListClickListener = (MessageFlowPresenter) holder.onListClickListener;
        if (onListClickListener == null) {
            return;
        }
        if (onListClickListener.presenter == null) {
            return;
        }
        // The three texts are resolved at click time through RoomBaseFragment.getResString.
        String content2 = RoomBaseFragment.getResString(R.string.photo_try_resend_content);
        String cancel = RoomBaseFragment.getResString(R.string.photo_try_resend_cancel);
        String confirm = RoomBaseFragment.getResString(R.string.photo_try_resend_confirm);
        ImageSendConfirmListener confirmListener = new ImageSendConfirmListener(onListClickListener, content);
        TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
        // The prompt goes in the title and the body is set to null.
        param.title = content2;
        param.content = null;
        param.firstButtonContent = cancel;
        param.secondButtonContent = confirm;
        TwoButtonWithTitleDialog dialog = new TwoButtonWithTitleDialog();
        // Parameters go into the dialog's arguments under the key "param", so this must happen
        // before show2.
        CommonHelper.putDialogArgument("param", param, dialog);
        dialog.listener = confirmListener;
        // "room_resend_img" is the fragment tag the dialog is added under.
        dialog.show2(onListClickListener.presenter.getFragmentManager(), "room_resend_img");
    }
}
