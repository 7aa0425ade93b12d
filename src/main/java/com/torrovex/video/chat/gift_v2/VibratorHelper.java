/*
 * Produces a 30 ms vibration when allowed. The remote config value send_gift_effect/vibrate must
 * be 1, and the ringer must not be silent. vibrate gets a Vibrator from getVibrator and keeps it
 * in a field. As a lifecycle observer, onDestroy cancels that stored vibrator and clears it.
 * Exceptions while vibrating or cancelling are logged instead of propagated.
 */
package com.torrovex.video.chat.gift_v2;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ralviria.recordlib.service.util.KewlLiveLogger;
import com.ralviria.recordlib.service.util.LogHelper;

import app.context.AppContext;

import app.common.helper.AppUtils;

public class VibratorHelper implements LifecycleObserver {

    public Vibrator vibrator;

    public void vibrate(Activity activity) {
        // The default of 1 turns vibration on when the key is absent; any other value, such as 0,
        // returns early.
        int vibrate = AppUtils.getConfigInt("send_gift_effect", "vibrate", 1);


        boolean isVibrate = vibrate == 1;

        if (!isVibrate) {
            return;
        }

        final Vibrator tempVibrator = getVibrator(activity);
        // Stored so onDestroy can cancel it. A null from getVibrator also clears any earlier
        // instance.
        this.vibrator = tempVibrator;

        if (vibrator != null) {
            try {
                // API 26 and up use a one-shot VibrationEffect at default amplitude; older
                // versions use the millisecond overload for the same 30 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    VibrationEffect vibrationEffect = VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE);
                    vibrator.vibrate(vibrationEffect);
                } else {
                    vibrator.vibrate(30);
                }
            } catch (Exception e2) {
                KewlLiveLogger.log(e2.toString());
            }
        }

    }

    /**
     * Returns null for a null or finishing activity, for RINGER_MODE_SILENT, or when a service
     * lookup throws; vibrate then does nothing. Vibrate ringer mode still allows vibration.
     */
    private Vibrator getVibrator(Activity activity) {

        if (activity == null || activity.isFinishing()
                || activity.isFinishing()) {
            return null;
        }

        Vibrator vibrator = null;
        try {
            AudioManager audioManager = (AudioManager) AppContext.application.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                vibrator = (Vibrator) activity.getSystemService(
                        Context.VIBRATOR_SERVICE);
            }
        } catch (Exception e) { }

        return vibrator;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        final Vibrator tempVibrator = this.vibrator;
        if (tempVibrator != null) {
            try {
                tempVibrator.cancel();
            } catch (Exception e) {
                LogHelper.d("releaseVibrate", e.getMessage());
                if (e.getMessage() != null) {
                    e.getMessage();
                }
            }
            // Cleared so a repeat destroy does nothing until vibrate stores a new instance.
            vibrator = null;
        }
    }
}
