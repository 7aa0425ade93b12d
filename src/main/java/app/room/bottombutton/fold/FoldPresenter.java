package app.room.bottombutton.fold;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.max.presenter.bottombutton.fold.FoldButtonType;
import com.app.audio.room.max.presenter.bottombutton.fold.dialog.MoreDialog;
import com.app.audio.room.point.RoomOperateType;
import com.app.livesdk.R;

import app.common.helper.AppUtils;
import app.room.bottombutton.BottomButton;
import app.room.bottombutton.BottomButtonListener;
import app.room.bottombutton.BottomButtonManager;
import app.room.chat.listener.ChatFraAccessor;

import java.util.ArrayList;

/**
 * The bottom bar's "more" button. It owns the buttons that have no place of their own on the bar,
 * passes the page lifecycle on to them, and lists the visible ones in a MoreDialog: group 0 in
 * the top row, group 1 in the bottom row. It is also their listener, so icon and state changes
 * reach the open dialog.
 */
public class FoldPresenter extends BottomButton implements BottomButtonListener {

    public final BottomButtonManager buttons = new BottomButtonManager();

    /**
     * Every fold cell in display order; the dialog gets the visible ones.
     */
    public final ArrayList<FoldItem> items = new ArrayList<>();

    public MoreDialog dialog;

    @Override
    public ButtonType getButtonType() {
        return ButtonType.Fold;
    }

    @Override
    public void onAttach2(@NonNull ChatFraAccessor context) {
        super.onAttach2(context);
        for (FoldButtonType foldType : FoldButtonType.values()) {
            items.add(new FoldItem(foldType.getButtonType(), foldType.getPosition(), foldType.getDesResId(), foldType.getImageResId()));
        }
        items.add(new FoldItem(ButtonType.Whisper, 0, R.string.room_whisper, R.drawable.fold_more_voice_room_whisper));
        items.add(new FoldItem(ButtonType.Lucky_Number, 1, R.string.room_lucky_number, R.drawable.room_lucky_number));
        items.add(new FoldItem(ButtonType.Task, 1, R.string.room_bottom_foldbutton_task, R.drawable.room_task_center));
        for (FoldItem item : items) {
            buttons.buttonTypes.add(item.type);
        }
        buttons.createButtons(this);
        buttons.attachHost(context);
    }

    @Override
    public void onCreate2() {
        buttons.resumeButtons();
    }

    @Override
    public void onViewCreated2(@NonNull View view) {
        buttons.bindButtonViews(view);
        buttons.refreshButtons();
    }

    @Override
    public void onResume() {
        buttons.stopButtons();
    }

    @Override
    public void onDestroy() {
        buttons.destroyButtons();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Lit while any folded button is active.
     */
    @Override
    public boolean isActive() {
        for (FoldItem item : items) {
            if (item.checked) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onButtonClick() {
        if (host == null) {
            return;
        }
        ArrayList<FoldItem> topItems = new ArrayList<>();
        ArrayList<FoldItem> bottomItems = new ArrayList<>();
        for (FoldItem item : items) {
            BottomButton button = buttons.getButton(item.type);
            if (button == null || !button.isVisible()) {
                continue;
            }
            if (item.group == 0) {
                topItems.add(item);
            } else {
                bottomItems.add(item);
            }
        }
        dialog = MoreDialog.newInstance(topItems, bottomItems, new FoldMoreDialogListener(this));
        dialog.showDialog(host.getChildFragments(), MoreDialog.TAG);
        AppUtils.trackRoomOperate(host.getOwnerInfo(), RoomOperateType.Bottom_Drawer_Click);
    }

    @Override
    public void setButtonEnabled(ButtonType buttonType, boolean enabled) {
        FoldItem item = findItem(buttonType);
        if (item == null) {
            return;
        }
        item.checked = enabled;
        refreshItem(buttonType);
        // The fold button itself shows whether anything inside is active.
        notifyEnabled(isActive());
    }

    @Override
    public void updateButtonVisibility(ButtonType buttonType) {
        // Visibility is read when the dialog opens; an open dialog only redraws the cell.
        refreshItem(buttonType);
    }

    @Override
    public void setButtonIcon(ButtonType buttonType, int resId) {
        FoldItem item = findItem(buttonType);
        if (item == null) {
            return;
        }
        item.iconRes = resId;
        refreshItem(buttonType);
    }

    public FoldItem findItem(ButtonType buttonType) {
        for (FoldItem item : items) {
            if (item.type == buttonType) {
                return item;
            }
        }
        return null;
    }

    public void refreshItem(ButtonType buttonType) {
        if (dialog == null) {
            return;
        }
        MoreDialog.refreshItem(buttonType, dialog.topItems, dialog.topAdapter);
        MoreDialog.refreshItem(buttonType, dialog.bottomItems, dialog.bottomAdapter);
    }
}
