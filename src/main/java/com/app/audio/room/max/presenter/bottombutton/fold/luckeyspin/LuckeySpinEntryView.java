/*
 * Shows the lucky-spin entry: an image button and an mm:ss countdown label fed by a JSON payload.
 * setData parses the seconds remaining, updates the label and restarts a CountdownTimer whose
 * listener is a LuckeySpinCountdownListener bound to this view. The timer is cancelled when the
 * view detaches. A click hides the presenter's entry view, records the click when a user info
 * manager exists, then asks the presenter to open the web dialog. Becoming visible replays a short
 * slide-up animation on the image and label.
 */
package com.app.audio.room.max.presenter.bottombutton.fold.luckeyspin;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.audio.room.point.RoomOperateType;
import com.app.livesdk.R;
import com.app.view.LMCommonImageView;

import app.room.bottombutton.luckeyspin.LuckeySpinCountdownListener;
import app.room.bottombutton.luckeyspin.LuckeySpinEntryClickListener;
import app.room.chat.listener.ChatFraAccessor;
import app.chance.CountdownTimer;
import app.common.helper.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/* 大转盘入口View */
public class LuckeySpinEntryView extends FrameLayout {

    public Context context;
    public LMCommonImageView backgroundImage;
    public TextView countDownText;
    public ViewGroup rootLayout;
    public CountdownTimer countDownTimer;

    public OnEntryClickListener entryClickListener;

    public LuckeySpinEntryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckeySpinEntryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this view as parent means the lookups below find children of the inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.layout_luckey_spin_entry, this);
        backgroundImage = (LMCommonImageView) findViewById(R.id.roulette_background_img);
        countDownText = findViewById(R.id.roulette_count_down_tv);
        rootLayout = (ViewGroup) findViewById(R.id.roulette_root_layout);

        backgroundImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entryClickListener != null) {
                    // The cast throws ClassCastException if any other OnEntryClickListener
                    // implementation was set through setOnEntryClickListener.
                    LuckeySpinEntryClickListener clickListener = (LuckeySpinEntryClickListener) entryClickListener;
                    LuckeySpinEntryView entryView = clickListener.presenter.entryView;
                    if (entryView != null) {
                        entryView.setVisibility(GONE);
                    }
                    // The click is reported only when room data exists, but showWebviewDialog runs
                    // whenever the accessor is present.
                    ChatFraAccessor chatFraAccessor = clickListener.presenter.presenter;
                    if (chatFraAccessor != null) {
                        if (chatFraAccessor.getUserInfoManager() != null) {
                            AppUtils.trackRoomOperate(clickListener.presenter.presenter.getOwnerInfo(),
                                    RoomOperateType.LUKEY_SPIN_ENTRYVIEW_CLICK);
                        }
                        clickListener.presenter.showWebviewDialog();
                    }
                }
            }
        });

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops ticks from updating a view that is no longer in a window;
        // nulling the field lets a later setData start cleanly.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /* 设置大转盘剩余时间，单位：秒 */
    public void setData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }
        // optInt yields 0 when the key is missing or not a number, which then hides the label; for
        // example {"countdown":125} gives 125 seconds.
        long countdown = jsonObject.optInt("countdown");
        // At 3600 seconds or more the text is left as it was, while the visibility check and timer
        // setup below still run.
        if (countdown / 3600 > 0) {
            /* 倒计时时间超过1小时的不显示倒计时 */
        } else {
            countDownText.setText(formatTime(countdown));
        }
        if (countdown <= 0) {
            countDownText.setVisibility(GONE);
        } else {
            countDownText.setVisibility(VISIBLE);
        }

        // Cancelling first keeps a single timer ticking when setData is called repeatedly.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The timer runs for the whole countdown in milliseconds with one-second ticks; 125
        // seconds becomes 125000 ms.
        countDownTimer = new CountdownTimer(countdown * 1000, 1000);
        countDownTimer.listener = new LuckeySpinCountdownListener(this);
        countDownTimer.start();
    }

    public void setOnEntryClickListener(OnEntryClickListener onEntryClickListener) {
        this.entryClickListener = onEntryClickListener;
    }


    /* 秒数转换成分:秒的格式 */
    public static String formatTime(long time) {
        // Both parts are taken within the hour, so hours are dropped: 3725 seconds reduces to 125,
        // giving 02 minutes and 05 seconds, shown as 02:05.
        long second = time % 3600 % 60;
        long minute = time % 3600 / 60;
        String countDownText = "";
        countDownText += minute < 10 ? "0" + minute : "" + minute;
        countDownText += ":";
        countDownText += second < 10 ? "0" + second : "" + second;
        return countDownText;
    }

    private long getCountDownTime() {
        if (countDownTimer == null) {
            return 0;
        }
        return countDownTimer.getRemainingMillis();
    }

    public void setTimeVisible(int visible) {
        if (countDownText != null) {
            countDownText.setVisibility(visible);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The super call runs first so the check below sees the new state; any value other than
        // VISIBLE clears the animation on the root layout.
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (getVisibility() == View.VISIBLE) {
                backgroundImage.setVisibility(View.VISIBLE);
                // Slides in from 400 pixels below over 200 ms; the same animation object is set on
                // image and label so both move together.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 400, 0);
                translateAnimation.setDuration(200);
                backgroundImage.setAnimation(translateAnimation);
                countDownText.setAnimation(translateAnimation);
                translateAnimation.startNow();
            }

        } else {
            rootLayout.clearAnimation();
        }
    }

    public interface OnEntryClickListener {

    }
}
