/*
 * A clickable text span that, when tapped, sends a PasswordApplyRequest for the dialog's room. The
 * reply goes through ViewModelCallback, which turns the result code into a boolean for
 * ApplyPasswordConsumer on the view model's main handler.
 */
package app.room.home;

import android.text.style.ClickableSpan;
import android.view.View;

import com.app.audio.room.home.RoomInfoUpdateViewModel;
import com.app.audio.room.home.RoomPasswordDialog;
import com.app.common.http.HttpManager;
import app.room.request.PasswordApplyRequest;

public class ForgotPasswordSpan extends ClickableSpan {
    public final RoomPasswordDialog dialog;

    public ForgotPasswordSpan(RoomPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        RoomInfoUpdateViewModel viewModel = dialog.viewModel;
        String roomId = dialog.userInfo.roomInfo.roomId;
        ApplyPasswordConsumer consumer = new ApplyPasswordConsumer(dialog);
        // The same room id fills both id arguments.
        PasswordApplyRequest request = new PasswordApplyRequest(roomId, roomId, 1,
                new ViewModelCallback(viewModel, consumer));
        HttpManager.getInstance().sendMessage(request);
    }
}
