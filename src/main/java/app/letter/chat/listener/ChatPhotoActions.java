package app.letter.chat.listener;

import android.content.Intent;
import android.widget.Toast;

import com.app.chatview.R;
import com.app.letter.Gallery.activity.FolderListActivity;
import com.app.letter.view.chat.LetterChatAct;
import com.app.util.PermissionUtil;
import com.torrovex.push.common.utils.PushReportUtil;

import app.context.AppContext;
import app.toast.ToastUtils;
import app.chance.NetworkUtil;
import app.letter.view.callback.ActionCallback;
import letter.gallery.folder.ImageFolderManager;

import java.util.ArrayList;

/**
 * Dialog callbacks for picking, sending and cropping chat photos.
 */
public class ChatPhotoActions implements ActionCallback {
    public final LetterChatAct act;

    public ChatPhotoActions(LetterChatAct act) {
        this.act = act;
    }

    @Override
    public void onFirst() {
        // Send.
        // Sends the selected images before the dialog is dismissed.
        act.sendSelectedImages(true);
        act.dialogProxy.dismiss();
    }

    @Override
    public void onSecond() {
        // Open the gallery folders.
        // Passes the shared cached folder list through an unchecked cast.
        FolderListActivity.start(act, 1, (ArrayList) ImageFolderManager.getInstance().cachedFolders, 9);
    }

    @Override
    public void onThird() {
        // Clear the selection.
        ImageFolderManager manager = ImageFolderManager.getInstance();
        manager.clear();
    }

    @Override
    public void onFourth() {
        // Take a photo and crop it.
        act.cropper.setPathAndTag("", "ChatPhotoCropper");
        // A null crop intent shows a try_later toast instead of requesting permissions.
        Intent i = PushReportUtil.getCropIntent(act.cropper);
        if (i != null) {
            PermissionUtil.startWithPermissions(act, i, NetworkUtil.permissions, null, 128);
        } else {
            ToastUtils.showResToast(AppContext.application, R.string.try_later, Toast.LENGTH_SHORT);
        }
    }
}
