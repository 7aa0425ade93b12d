/*
 * Runs the combo send control: a circular progress ring counting down a window of 5000 on a
 * countdown timer, a pulsing wave, a press bounce and an xN counter. startCountdown restarts the
 * window on each call. When the window runs out, the countdown callback calls resetCombo, which
 * hides the combo views and stops every timer and animator. It also returns the manager's send
 * button to the selected gift, and restores the green visuals and a count of one. The constructor
 * binds every view from the parent layout, and with a null parent every view stays null.
 */
package app.gift.panel.sendgift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.audio.room.max.presenter.gift.presenter.sendgift.GiftPanelSendGiftManager;
import com.app.audio.room.max.presenter.gift.presenter.sendgift.ComboButtonClickListener;
import com.app.livesdk.R;
import com.app.view.AudioEmotionAnimView;
import com.app.view.LMCommonImageView;
import com.app.view.RoundProgressBar;
import com.torrovex.giftanim.view.StrokeTextView;
import com.torrovex.video.chat.gift_v2.VibratorHelper;

import app.chance.CountdownTimer;
import app.common.helper.CommonHelper;
import player.selection.SelectionObservable;

public class GiftComboController {

    public RoundProgressBar comboProgressBar;

    public LMCommonImageView comboWaveView;

    public LMCommonImageView giftIconView;

    public TextView giftNumText;

    public StrokeTextView giftSendNumText;

    public AudioEmotionAnimView emotionAnimView;

    public LMCommonImageView comboButtonView;

    public LMCommonImageView giftBgView;

    public ConstraintLayout comboRootLayout;
    public ConstraintLayout comboLayout;

    public View rootView;

    public AnimatorSet comboScaleAnimator;

    public AnimatorSet waveAnimator;

    public AnimatorSet resetAnimator;

    public CountdownTimer countdownPresenter;

    /**
     * Maps remaining time to a progress value from 0 to 100 against the 5000 total: leftTime 5000
     * gives 100, 2500 gives 50 and 0 gives 0. When the countdown finishes, the whole combo is
     * reset.
     */
    public CountdownTimer.CountdownCallback countdownCallback = new CountdownTimer.CountdownCallback() {

        @Override
        public void onTick(long leftTime) {
            if (comboProgressBar != null) {
                comboProgressBar.setProgress((int) (leftTime * 100.0F / 5000));
            }
        }

        @Override
        public void onFinish() {
            resetCombo();
        }
    };

    /**
     * Starts at 1 and resetCombo sets it back to 1; updateComboText shows it as x followed by the
     * count.
     */
    public int comboCount = 1;

    public final VibratorHelper vibrator = new VibratorHelper();

    public GiftPanelSendGiftManager manager;

    public ComboSendCallback sendCallback;

    public SelectionObservable.SelectableItem comboListener;

    public GiftComboController(View parent, ComboSendCallback callback, GiftPanelSendGiftManager giftPanel) {
        this.manager = giftPanel;
        this.sendCallback = callback;
        if (parent != null) {
            this.rootView = parent;
            comboProgressBar = (RoundProgressBar) rootView.findViewById(R.id.combo_rpb);
            comboWaveView = (LMCommonImageView) rootView.findViewById(R.id.lm_combo_wave);
            giftIconView = (LMCommonImageView) rootView.findViewById(R.id.gift_icon);
            giftNumText = (TextView) rootView.findViewById(R.id.gift_num_tv);
            giftSendNumText = (StrokeTextView) rootView.findViewById(R.id.gift_send_num_tv);

            comboLayout = (ConstraintLayout) rootView.findViewById(R.id.lm_combo_layout);
            giftBgView = (LMCommonImageView) rootView.findViewById(R.id.gift_bg);
            emotionAnimView = (AudioEmotionAnimView) rootView.findViewById(R.id.lm_combom_webp);
            comboButtonView = (LMCommonImageView) rootView.findViewById(R.id.lm_combo_btn);
            comboRootLayout = (ConstraintLayout) rootView.findViewById(R.id.combo_layout);

            // Clicks on the progress ring go to ComboButtonClickListener, which receives this
            // controller.
            comboProgressBar.setOnClickListener(new ComboButtonClickListener(this));

           
            parent.setVisibility(View.VISIBLE);
            // Starts full with the label 5, the state of a countdown that has not ticked yet.
            comboProgressBar.setProgress(comboProgressBar.getMax());
            comboProgressBar.setTextStr(String.valueOf(5));
            comboProgressBar.setCircle1ProgressColor(-5767180);
            giftSendNumText.setBorderColor(-16071003);
            comboScaleAnimator = new AnimatorSet();
            // Press bounce on both axes: shrink to 0.8, overshoot to 1.1 and settle at 1.0, all
            // within 200 ms.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(comboLayout, View.SCALE_X,
                    new float[]{1.0F, 0.8F, 1.1F, 1.0F});
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(comboLayout, View.SCALE_Y,
                    new float[]{1.0F, 0.8F, 1.1F, 1.0F});
            comboScaleAnimator.playTogether(new Animator[]{scaleX, scaleY});
            comboScaleAnimator.setInterpolator(new LinearInterpolator());
            comboScaleAnimator.setDuration(200L);
        }


    }


    /**
     * Needs the views bound by the constructor, so call it only on a controller built with a
     * non-null parent. It cancels the countdown and all three animator sets, so no later tick or
     * frame overwrites the reset state.
     */
    public void resetCombo() {
        if(rootView !=null){
            rootView.setVisibility(View.GONE);
        }
        comboRootLayout.setVisibility(View.GONE);
        if (countdownPresenter != null) {
            countdownPresenter.cancel();
        }
        comboListener = null;
        if (comboScaleAnimator != null) {
            comboScaleAnimator.cancel();
        }
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
        if (resetAnimator != null) {
            resetAnimator.cancel();
        }

        if (sendCallback != null) {
            // sendCallback must be a GiftPanelSendGiftManager.ComboCallback or this cast throws;
            // the manager it holds refreshes its send button for the currently selected gift.
            GiftPanelSendGiftManager manager = ((GiftPanelSendGiftManager.ComboCallback) sendCallback)
                    .this$0;
            manager.handleSendBtn(manager.mSelectedGift);
        }
        // Restores the defaults the constructor set: count 1, hidden counter text, green button
        // and background, and the same progress and border colours.
        comboCount = 1;
        giftSendNumText.setText("");
        giftSendNumText.setVisibility(View.INVISIBLE);
        comboButtonView.setImageResource(R.drawable.lm_combo_green);
        comboWaveView.setVisibility(View.GONE);
        comboProgressBar.setCircle1ProgressColor(-5767180);
        giftSendNumText.setBorderColor(-16071003);
        giftBgView.setImageResource(R.drawable.lm_combo_gift_bg_green_inner);
        giftBgView.setBackgroundResource(R.drawable.lm_combo_gift_bg_green_inner);
        // Calls onDestroy on the vibrator helper each time a combo ends.
        vibrator.onDestroy();
    }


    public final void updateComboText() {
        // For comboCount 3 this yields x3; the text is made visible again because resetCombo
        // leaves it invisible.
        String comboText = CommonHelper.builderOfString("x").append(comboCount).toString();
        giftSendNumText.setText(comboText);
        giftSendNumText.setVisibility(View.VISIBLE);
    }


    public final void startWaveAnimation() {
        if (comboWaveView == null) {
            return;
        }
        // Built once on first use and then reused: scale grows from 0.75 to 1 and alpha fades from
        // 1 to 0, all repeating without end, so the wave keeps pulsing until cancelled.
        if (waveAnimator == null) {
            waveAnimator = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(comboWaveView, View.SCALE_X,
                    new float[]{0.75F, 1.0F});
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(comboWaveView, View.SCALE_Y,
                    new float[]{0.75F, 1.0F});
            ObjectAnimator alpha = ObjectAnimator.ofFloat(comboWaveView,
                    View.ALPHA, new float[]{1.0F, 0.0F});
            scaleX.setDuration(1000L);
            scaleY.setDuration(1000L);
            alpha.setDuration(600L);
            alpha.setStartDelay(400L);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            alpha.setRepeatCount(ValueAnimator.INFINITE);
            waveAnimator.setInterpolator(new LinearInterpolator());
            waveAnimator.playTogether(new Animator[]{scaleX, scaleY, alpha});
            waveAnimator.setDuration(1000L);
        }

        // Repeated calls leave a running wave untouched instead of starting it again.
        if (!waveAnimator.isRunning() && !waveAnimator.isStarted()) {
            waveAnimator.start();
        }
    }

    public final void startCountdown() {
        // An existing timer is cancelled and started again, so each call restarts the full window
        // rather than adding to the time left.
        if (countdownPresenter != null) {
            countdownPresenter.cancel();
            countdownPresenter.start();
        } else {
            // Created lazily with the same 5000 total that the tick handler divides by, ticking
            // every 50, so progress moves by 1 per tick.
            countdownPresenter = new CountdownTimer(5000, 50L);
            countdownPresenter.listener = countdownCallback;
            countdownPresenter.start();
        }
    }

    /**
     * Declares no methods; resetCombo needs the instance to be a
     * GiftPanelSendGiftManager.ComboCallback.
     */
    public interface ComboSendCallback {

    }

}
