/*
 * Shows the result of a wheel spin as a centered, full-width popup with a list of the gifts won, a
 * close icon and an "again" button. The caller fills the public fields before the dialog is
 * created, because onCreate reads them to pick the list's layout manager, its spacing and the
 * button text. One result gets a vertical list with top spacing, and any other count gets a
 * three-column grid. Rows scale in one after another. Pressing "again" either restarts the spin
 * through dialogRef, or opens a fresh LuckyTurnPlateDialog for the room in plateInfo. In both
 * cases this dialog then dismisses itself.
 */
package com.app.game.wellania;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.dialog.LMDialogFragmentProxy;
import com.app.game.luckyplate.LuckyTurnPlateDialog;
import com.app.game.wellania.view.WellaNiaMode;
import com.app.livesdk.R;
import com.app.view.ServerFrescoImage;

import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.luckywheel.DialogHolderListener;
import app.luckywheel.TopRightSpaceDecoration;
import app.luckywheel.TopSpaceDecoration;
import app.luckywheel.data.Coupon;
import app.luckywheel.data.PlayResult;
import app.luckywheel.view.GiftItem;
import app.room.chat.listener.ChatFraAccessor;

import java.util.ArrayList;
import java.util.List;

public class LuckyTurnPlateResultDialog extends LMDialogFragmentProxy implements View.OnClickListener {

    public ImageView finishIcon;
    public RecyclerView resultList;
    public TextView againButton;
    /**
     * Optional label for the again button. When null or empty, the button keeps the text from the
     * layout.
     */
    public String againText;
    /**
     * Gifts to display. The count decides visibility and layout here, and the adapter gets its own
     * copy of the entries.
     */
    public List<GiftItem> results = new ArrayList<>();
    public ChatFraAccessor plateInfo;
    public int plateIndex;
    public WellaNiaMode plateMode;
    public PlayResult ticketInfo;
    public Coupon detail = null;

    /**
     * When set, pressing "again" restarts the spin through this callback, read as a
     * DialogHolderListener, instead of opening a new wheel dialog.
     */
    public LuckyTurnPlateDialog.TurnCallback dialogRef;

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder(context);
        builder.setContentLayoutSize(R.layout.dialog_lucky_plate_result, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.gravity = Gravity.CENTER;
        builder.setModal(false);
        return builder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The popup window is resized to match the builder's width and height, so it spans the
        // full width and its height follows the content.
        WindowSizer windowSizer = (WindowSizer) getWindowOwner();
        windowSizer.resize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        finishIcon = (ImageView) findView(R.id.lucky_turn_plate_result_finish);
        againButton = (TextView) findView(R.id.lucky_turn_plate_result_again);

        resultList = (RecyclerView) findView(R.id.lucky_turn_plate_result_rv);
        ServerFrescoImage lightImg = (ServerFrescoImage) findView(R.id.lucky_turn_plate_result_light);
        finishIcon.setOnClickListener(this);
        againButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(againText)) {
            againButton.setText(againText);
        }

        // The list is shown for one or more results and hidden when there are none.
        if (results.size() > 1) {
            resultList.setVisibility(View.VISIBLE);
        } else if (results.size() == 1) {
            resultList.setVisibility(View.VISIBLE);
        } else {
            resultList.setVisibility(View.GONE);
        }

        // Exactly one result gets a vertical list. Zero or several get a 3-column grid, so 5
        // results fill one row of 3 and a second row of 2.
        if (results.size() == 1) {
            resultList.setLayoutManager(new LinearLayoutManager(context));
            resultList.addItemDecoration(new TopSpaceDecoration(this));
        } else {
            resultList.setLayoutManager(new GridLayoutManager(context, 3));
            resultList.addItemDecoration(new TopRightSpaceDecoration(this));
        }

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_in);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // Each row's scale-in starts half an animation duration after the row before it, in normal
        // list order.
        controller.setDelay(0.5f);
        resultList.setLayoutAnimation(controller);

        LuckyTurnPlateResultAdapter adapter = new LuckyTurnPlateResultAdapter(context, results);
        resultList.setAdapter(adapter);
    }

    @Override
    public void onShow() {
        // Each time the dialog is shown, the callback, the room accessor and the results list are
        // cleared. The adapter's copy of the results is not affected.
        dialogRef = null;
        plateInfo = null;
        if (results != null) {
            results.clear();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lucky_turn_plate_result_finish) {
            dismiss();
        } else if (v.getId() == R.id.lucky_turn_plate_result_again) {
            // Restarts the spin on the dialog held by the callback, without creating a new one.
            if (dialogRef != null) {
                ((DialogHolderListener) dialogRef).dialog.startTurn();
            } else {
                // The new wheel dialog is bound to the same room, marked as awaiting a result, and
                // given this dialog's turn index and mode. It is then shown with the room's
                // fragment manager.
                LuckyTurnPlateDialog dialog = new LuckyTurnPlateDialog();
                dialog.bindRoom(plateInfo);
                dialog.awaitingResult = true;
                dialog.turnCount = plateIndex;
                dialog.mode = plateMode;
                dialog.show2(plateInfo.getFragmentManager(), "LuckyTurnPlateDialog");
            }
            // Runs after either branch, so the result popup always closes once "again" is pressed.
            dismiss();
        }
    }
}
