/*
 * Shows the daily check-in calendar, laying checkInData.tasks out in a five-column grid, running a
 * countdown from checkInData.remainingTime, and sending a check-in request when the button is
 * tapped. The caller fills checkInData before showing. onShow builds the list and then calls
 * refreshData, which starts the timer and hands the tasks to the adapter. The span size lookup,
 * item decoration, countdown listener and request callback each receive this dialog, so they can
 * reach its public fields. Dismissal stops the timer and clears every queued message on the
 * main-thread handler.
 */
package com.app.sign;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.dialogmanager.LiveDialogId;
import com.app.common.http.HttpManager;
import com.app.dialog.LMDialogProxy;
import com.app.livesdk.R;
import com.app.sign.adapter.LMCheckInAdapter;
import com.app.view.LMCommonImageView;

import app.dialog.core.PopupDialog;
import app.checkin.model.SignInInfo;
import app.checkin.message.CheckInMessage;
import app.chance.CountdownTimer;
import app.live.splash.VideoListHolder;
import app.sign.checkin.CheckInCallback;
import app.sign.checkin.CheckInResultCountdown;
import app.sign.checkin.CheckInItemDecoration;
import app.sign.checkin.CheckInMarker;
import app.sign.checkin.CheckInSpanSizeLookup;
import app.core.base.util.DensityUtil;
import app.common.helper.AppUtils;

/**
 * 签到列表弹框
 */
public class LMLMDailyCheckInDialog extends LMDialogProxy implements CheckInMarker<SignInInfo>, View.OnClickListener {

    public TextView countDownView;
    public RecyclerView recyclerView;
    public LMCheckInAdapter adapter;

    public SignInInfo checkInData;
    public CountdownTimer countDownTimer;

    public VideoListHolder pendingRequest;

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread. onDismissed empties
     * it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public LMCommonImageView closeButton;
    public TextView checkInButton;

    /**
     * 4 dp converted to pixels, computed once when the class is loaded.
     */
    public static final int ITEM_SPACING = DensityUtil.dpToPx(4.0F);

    public LMLMDailyCheckInDialog(Context context) {
        super(context);
    }

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder(context);
        builder.setContentLayoutSize(R.layout.lm_dialog_daily_check_in, DensityUtil.dp2px(context, 303.0F), ViewGroup.LayoutParams.MATCH_PARENT);
        builder.setDimEnabled(true);
        builder.setModal(false);
        // CENTER_VERTICAL centers only on the vertical axis, unlike the CENTER used by the result
        // dialog.
        builder.gravity = Gravity.CENTER_VERTICAL;
        builder.windowAnimations = R.style.TopToBottomAnim;
        builder.tag = LiveDialogId.DAILY_CHECK_IN.getId();
        return builder.create();
    }

    @Override
    public void onShow() {
        countDownView = findView(R.id.tv_count_down);
        recyclerView = findView(R.id.recycler_check_in_list);
        closeButton = findView(R.id.iv_close);
        checkInButton = findView(R.id.tv_check_in);
        closeButton.setOnClickListener(this);
        checkInButton.setOnClickListener(this);

        adapter = new LMCheckInAdapter(context);
        // Each row has five spans, and CheckInSpanSizeLookup decides how many spans each item
        // takes.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(new CheckInSpanSizeLookup(this));

        recyclerView.addItemDecoration(new CheckInItemDecoration(this));

        refreshData();
    }

    @Override
    public void onDismissed() {
        dialog = null;
        cancelCountDown();
        // A null token removes every pending callback and message, so nothing posted earlier runs
        // after the dialog is gone.
        handler.removeCallbacksAndMessages(null);
    }


    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.listener = null;
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public final void refreshData() {
        // With no data, or an empty task list, nothing happens: no timer starts and the adapter
        // keeps the list it already had.
        if (checkInData != null && checkInData.tasks != null && !checkInData.tasks.isEmpty()) {
            // 启动倒计时
            if (checkInData.remainingTime > 0) {
                CheckInResultCountdown countdownListener = new CheckInResultCountdown(this);
                // The old timer is stopped before a new one is assigned, so repeated calls to
                // refreshData still leave only one timer running.
                cancelCountDown();
                countDownTimer = new CountdownTimer(checkInData.remainingTime * 1000L, 1000L);
                countDownTimer.listener = countdownListener;
                countDownTimer.start();
            }
            // The adapter now shares the tasks list itself rather than a copy, so changes to
            // checkInData.tasks appear on the next rebind.
            adapter.items = checkInData.tasks;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == checkInButton) {
            // The tap is reported before the request is sent.
            AppUtils.trackFunction(111);
            CheckInCallback checkInCallback = new CheckInCallback(this);
            CheckInMessage message = new CheckInMessage(checkInCallback);
            // The dialog stays open after sending. Handling the reply is left to the callback,
            // which holds this dialog.
            HttpManager.getInstance().sendMessage(message);
        }
    }
}
