/*
 * Shows the result of a daily check-in as a centered popup, with a horizontal list of prizes taken
 * from checkInResult and a countdown started from its remainingTime. The caller must set
 * checkInResult before the dialog is shown, because onShow reads it once to fill the adapter and
 * start the timer. The timer is the one piece of state that lives beyond a single call.
 * cancelCountDown is the single place that tears it down, and both the buttons and onDismissed go
 * through it.
 */
package com.app.sign;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.dialogmanager.LiveDialogId;
import com.app.dialog.LMDialogProxy;
import com.app.livesdk.R;
import com.app.sign.adapter.LMCheckInResultAdapter;
import com.app.view.LMCommonImageView;

import app.dialog.core.PopupDialog;
import app.checkin.model.SignInResult;
import app.chance.CountdownTimer;
import app.sign.checkin.CountdownListener;
import app.core.base.util.DensityUtil;

public class LMDailyCheckInResultDialog extends LMDialogProxy implements View.OnClickListener {

    public LMCommonImageView closeButton;
    public TextView countDownView;
    public TextView checkInButton;

    /**
     * Read only in onShow. A null value leaves the prize list empty and starts no timer.
     */
    public SignInResult checkInResult;

    public CountdownTimer countDownTimer;

    public RecyclerView recyclerView;
    public LMCheckInResultAdapter adapter;

    public LMDailyCheckInResultDialog(Context context) {
        super(context);
    }

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder(context);
        // The 303 dp width is converted to pixels for the current screen, and MATCH_PARENT is
        // passed as the other size value.
        builder.setContentLayoutSize(R.layout.lm_dialog_daily_check_in_result, DensityUtil.dp2px(context, 303.0F), ViewGroup.LayoutParams.MATCH_PARENT);
        builder.setDimEnabled(true);
        builder.setModal(false);
        builder.gravity = Gravity.CENTER;
        builder.windowAnimations = R.style.TopToBottomAnim;
        builder.tag = LiveDialogId.DAILY_CHECK_IN_RESULT.getId();
        return builder.create();
    }

    @Override
    public void onShow() {
        closeButton = findView(R.id.iv_close);
        closeButton.setOnClickListener(this);
        checkInButton = findView(R.id.tv_check_in);
        checkInButton.setOnClickListener(this);
        countDownView = findView(R.id.tv_count_down);
        recyclerView = findView(R.id.recycler_check_in_list);
        // Passing false keeps the normal start-to-end order of the horizontal list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL,false));
        adapter = new LMCheckInResultAdapter(context);
        recyclerView.setAdapter(adapter);

        if (checkInResult != null && adapter != null) {
            if (checkInResult.prizes != null) {
                // Copies the prize references into the adapter's own list, so later changes to
                // checkInResult.prizes do not reach the adapter.
                adapter.items.clear();
                adapter.items.addAll(checkInResult.prizes);
            }
            // 启动倒计时
            if (checkInResult.remainingTime > 0) {
                CountdownListener countdownListener = new CountdownListener(this);
                // Stops any timer left from an earlier show before replacing it, so two timers
                // never drive the same dialog.
                cancelCountDown();
                // The L suffix makes the multiplication run in long arithmetic, so a large
                // remainingTime cannot overflow int. For example, 90 becomes 90000, ticking in
                // steps of 1000.
                countDownTimer = new CountdownTimer(checkInResult.remainingTime * 1000L, 1000L);
                countDownTimer.listener = countdownListener;
                countDownTimer.start();
            }
        }
    }

    @Override
    public void onDismissed() {
        // After dismissal the dialog reference and the timer are both dropped.
        dialog = null;
        cancelCountDown();
    }

    /**
     * Detaches the listener before cancelling, then drops the reference, so a second call finds
     * null and does nothing. That is why onClick can call it before dismiss even though
     * onDismissed calls it again.
     */
    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.listener = null;
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons take the same path: stop the timer, then close the dialog.
        if (v == closeButton) {
            cancelCountDown();
            dismiss();
        } else if (v == checkInButton) {
            cancelCountDown();
            dismiss();
        }
    }
}
