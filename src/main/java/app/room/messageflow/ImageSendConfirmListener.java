/*
 * Dialog button listener that sends a chat image once the confirm dialog is dismissed. It looks up
 * the image-sending module from the presenter's accessor and passes it the stored content. If no
 * such module is registered, it does nothing.
 */
package app.room.messageflow;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.module.ModuleType;
import com.torrovex.video.chat.msgcontent.ChatImageContent;

import app.room.chat.listener.ChatFraAccessor;
import app.chat.photo.PhotoChatBase;

public class ImageSendConfirmListener extends TwoButtonWithTitleDialog.ButtonListener {

    public final MessageFlowPresenter presenter;
    public final ChatImageContent content;

    public ImageSendConfirmListener(MessageFlowPresenter presenter, ChatImageContent content) {
        this.presenter = presenter;
        this.content = content;
    }

    @Override
    public void onDismiss() {
        ChatFraAccessor accessor = presenter.presenter;
        // The module is looked up on every dismissal rather than cached, so a module registered or
        // removed after construction is respected.
        PhotoChatBase photoChat = (PhotoChatBase) accessor.getModule(ModuleType.Message_Send_Image);
        if(photoChat == null){
            return;
        }
        photoChat.sendPhoto(this.content);
    }
}
