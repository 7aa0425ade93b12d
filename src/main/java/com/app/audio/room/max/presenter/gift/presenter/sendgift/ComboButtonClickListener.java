/*
 * Handles a tap on the gift combo button by driving the shared GiftComboController. It logs the
 * click, vibrates, updates the combo count and its text, and restarts the scale, countdown,
 * background and number animations. It then picks a colour tier from the count and tries to send
 * the gift again. All state lives in the controller, so this listener only reads and writes its
 * fields. If the send reports failure, or the current item is neither a Gift nor an ExtendedGift,
 * the combo is reset through resetCombo.
 */
package com.app.audio.room.max.presenter.gift.presenter.sendgift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.app.audio.room.max.presenter.gift.bean.SEND_BUTTON_STATE;
import com.app.audio.room.point.RoomOperateType;
import com.app.livesdk.R;

import app.common.helper.AppUtils;
import app.chance.CommonUtils;
import app.gift.panel.sendgift.ComboHeightUpdateListener;
import app.gift.panel.sendgift.EmotionAnimEndListener;
import app.gift.panel.sendgift.GiftComboController;
import app.core.base.util.DensityUtil;
import app.common.helper.CommonHelper;
import app.gift.model3.ExtendedGift;
import app.gift.model3.Gift;

public class ComboButtonClickListener implements View.OnClickListener {
    public final GiftComboController comboManager;

    public ComboButtonClickListener(GiftComboController giftComboManager) {
        this.comboManager = giftComboManager;
    }

    @Override
    public void onClick(View view) {
        if (this.comboManager.sendCallback != null) {
            // The cast requires sendCallback to be a GiftPanelSendGiftManager.ComboCallback; any
            // other type would throw ClassCastException here. The click is reported only when the
            // callback's this$0 has gift info to take the room user from.
            GiftPanelSendGiftManager.ComboCallback callback = (GiftPanelSendGiftManager.ComboCallback) this.comboManager.sendCallback;
            if (callback.this$0.mGiftInfo != null) {
                AppUtils.trackRoomOperate(callback.this$0.mGiftInfo.getRoomUserInfo(), RoomOperateType.Room_Gift_Combo_Click);
            }
        }
        // Vibrates before anything else, so every tap with a manager gives feedback even when no send follows.
        if (this.comboManager.manager != null) {
            this.comboManager.vibrator.vibrate(this.comboManager.manager.getActivity());
        }
        boolean z = false;
        // Without a manager or a current gift, the tap only sets the count back to 1; no animation
        // runs and nothing is sent.
        if (this.comboManager.manager == null || this.comboManager.comboListener == null) {
            this.comboManager.comboCount = 1;
            return;
        }
        // The regular send button is hidden while the combo is running.
        if (this.comboManager.sendCallback != null) {
            ((GiftPanelSendGiftManager.ComboCallback) this.comboManager.sendCallback).this$0.refreshSendBtn(SEND_BUTTON_STATE.GONE);
        }
        String id = null;
        String str = this.comboManager.comboListener instanceof Gift ? ((Gift) this.comboManager.comboListener).giftId : this.comboManager.comboListener instanceof ExtendedGift ? ((ExtendedGift) this.comboManager.comboListener).giftId : null;
        if (this.comboManager.comboListener instanceof Gift) {
            id = ((Gift) this.comboManager.comboListener).giftId;
        } else if (this.comboManager.comboListener instanceof ExtendedGift) {
            id = ((ExtendedGift) this.comboManager.comboListener).giftId;
        }
        // The count restarts at 1 when no gift id is found or the two ids differ. Otherwise each
        // tap adds one, so a tap that takes the count from 9 to 10 moves the tier chooser below
        // from green to blue.
        if (this.comboManager.comboListener == null || TextUtils.isEmpty(str) || !TextUtils.equals(str, id)) {
            this.comboManager.comboCount = 1;
        } else {
            this.comboManager.comboCount = this.comboManager.comboCount + 1;
        }
        this.comboManager.updateComboText();
        // Cancelling first makes a rapid tap restart the scale animation from its beginning
        // instead of leaving the running one in place.
        if (this.comboManager.comboScaleAnimator != null) {
            this.comboManager.comboScaleAnimator.cancel();
            this.comboManager.comboScaleAnimator.start();
        }
        // The countdown is started again on every accepted tap, after the count and its text are
        // updated.
        this.comboManager.startCountdown();
        if (this.comboManager.giftBgView != null) {
            // Grows the gift background from 0 to 110 dp over 300 ms; each animated value goes to
            // a ComboHeightUpdateListener built on the same controller.
            ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, DensityUtil.dpToPx(110.0f)});
            animator.setDuration(300);
            animator.addUpdateListener(new ComboHeightUpdateListener(this.comboManager));
            animator.start();
        }
        if (this.comboManager.giftSendNumText != null) {
            // Each tap builds a fresh set that pops the count text from half size past 1.1 back to
            // 1, while fading it from 0.3 to full, linearly over 200 ms.
            this.comboManager.resetAnimator = new AnimatorSet();
            ObjectAnimator textAnimateY = ObjectAnimator.ofFloat(this.comboManager.giftSendNumText, View.SCALE_Y, new float[]{0.5f, 1.1f, 1.0f});
            ObjectAnimator textAnimateX = ObjectAnimator.ofFloat(this.comboManager.giftSendNumText, View.SCALE_X, new float[]{0.5f, 1.1f, 1.0f});
            ObjectAnimator textAnimateAlpha = ObjectAnimator.ofFloat(this.comboManager.giftSendNumText, View.ALPHA, new float[]{0.3f, 1.0f});
            this.comboManager.resetAnimator.setInterpolator(new LinearInterpolator());
            this.comboManager.resetAnimator.setDuration(200);
            this.comboManager.resetAnimator.playTogether(textAnimateY, textAnimateX, textAnimateAlpha);
            this.comboManager.resetAnimator.start();
        }
        if (this.comboManager.comboCount <= 0) {
            this.comboManager.comboButtonView.setImageResource(R.drawable.lm_combo_green);
            this.comboManager.comboWaveView.setVisibility(View.GONE);
            this.comboManager.comboProgressBar.setCircle1ProgressColor(-5767180);
            this.comboManager.giftSendNumText.setBorderColor(-16071003);
            this.comboManager.emotionAnimView.setVisibility(View.GONE);
            this.comboManager.giftBgView.setImageResource(R.drawable.lm_combo_gift_bg_green_inner);
            this.comboManager.giftBgView.setBackgroundResource(R.drawable.lm_combo_gift_bg_green_inner);
        } else {
            String testPath = CommonUtils.getCloudResPath();
            String webpName = "";
            // Tiers by count are 1 to 9 green, with no wave or extra animation; 10 to 49 blue; 50
            // to 99 purple; and 100 and up pink. The last three show the wave view, start the wave
            // animation and name a webp animation, so a count of 57 selects purple and
            // nj_gift_combo_animation_3.webp.
            if (this.comboManager.comboCount > 0 && this.comboManager.comboCount < 10) {
                this.comboManager.comboButtonView.setImageResource(R.drawable.lm_combo_green);
                this.comboManager.comboWaveView.setVisibility(View.GONE);
                this.comboManager.comboProgressBar.setCircle1ProgressColor(-5767180);
                this.comboManager.giftSendNumText.setBorderColor(-16071003);
                this.comboManager.giftBgView.setImageResource(R.drawable.lm_combo_gift_bg_green_inner);
                this.comboManager.giftBgView.setBackgroundResource(R.drawable.lm_combo_gift_bg_green_inner);
            } else if (this.comboManager.comboCount >= 10 && this.comboManager.comboCount < 50) {
                this.comboManager.comboButtonView.setImageResource(R.drawable.lm_combo_blue);
                this.comboManager.comboWaveView.setImageResource(R.drawable.lm_combo_outer_blue);
                this.comboManager.comboWaveView.setVisibility(View.VISIBLE);
                this.comboManager.comboProgressBar.setCircle1ProgressColor(-10697735);
                this.comboManager.giftSendNumText.setBorderColor(-13389569);
                this.comboManager.giftBgView.setImageResource(R.drawable.lm_combo_gift_bg_blue_inner);
                this.comboManager.giftBgView.setBackgroundResource(R.drawable.lm_combo_gift_bg_blue_inner);
                this.comboManager.startWaveAnimation();
                webpName = "nj_gift_combo_animation_2.webp";
            } else if (this.comboManager.comboCount >= 50 && this.comboManager.comboCount < 100) {
                this.comboManager.comboButtonView.setImageResource(R.drawable.lm_combo_purple);
                this.comboManager.comboWaveView.setImageResource(R.drawable.lm_combo_outer_purple);
                this.comboManager.comboWaveView.setVisibility(View.VISIBLE);
                this.comboManager.comboProgressBar.setCircle1ProgressColor(-2968321);
                this.comboManager.giftSendNumText.setBorderColor(-6323724);
                this.comboManager.giftBgView.setImageResource(R.drawable.lm_combo_gift_bg_purple_inner);
                this.comboManager.giftBgView.setBackgroundResource(R.drawable.lm_combo_gift_bg_purple_inner);
                this.comboManager.startWaveAnimation();
                webpName = "nj_gift_combo_animation_3.webp";
            } else {
                this.comboManager.comboButtonView.setImageResource(R.drawable.lm_combo_pink);
                this.comboManager.comboWaveView.setImageResource(R.drawable.lm_combo_outer_pink);
                this.comboManager.comboWaveView.setVisibility(View.VISIBLE);
                this.comboManager.comboProgressBar.setCircle1ProgressColor(-23371);
                this.comboManager.giftSendNumText.setBorderColor(-32873);
                this.comboManager.giftBgView.setImageResource(R.drawable.lm_combo_gift_bg_pink_inner);
                this.comboManager.giftBgView.setBackgroundResource(R.drawable.lm_combo_gift_bg_pink_inner);
                this.comboManager.startWaveAnimation();
                webpName = "nj_gift_combo_animation_4.webp";
            }
            // The green tier leaves webpName empty, so the emotion view is neither shown nor
            // loaded and keeps whatever state it had. Other tiers load the file from the cloud
            // resource path with an EmotionAnimEndListener for this controller.
            if (!TextUtils.isEmpty(webpName)) {
                this.comboManager.emotionAnimView.setVisibility(View.VISIBLE);
                this.comboManager.emotionAnimView.loadAnimation(CommonHelper.concat2b(testPath, webpName), 1, new EmotionAnimEndListener(this.comboManager));
            }
        }
        // A plain Gift is sent with a gold check, and a Gift that is also an ExtendedGift is sent
        // from the bag for the manager's current tab. z becomes true only when the chosen send
        // call returns true.
        if (this.comboManager.comboListener instanceof Gift) {
            if (!(this.comboManager.comboListener instanceof ExtendedGift)) {
                if (this.comboManager.manager.sendGoldGiftWithCheckGold((Gift) this.comboManager.comboListener)) {
                    z = true;
                }
            } else if (this.comboManager.comboListener instanceof ExtendedGift) {
                if (this.comboManager.manager.sendBagGiftWithCheckCount((ExtendedGift) this.comboManager.comboListener, this.comboManager.manager.getClickTabId())) {
                    z = true;
                }
            }
        }
        // A send that returns false, or an item that is not a Gift at all, ends the combo here,
        // after the visuals have already been updated for this tap.
        if (!z) {
            this.comboManager.resetCombo();
        }
    }
}
