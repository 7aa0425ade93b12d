/*
 * Shows one voice-message bubble in a chat list, using the sender or receiver layout chosen by the
 * send_type attribute. bindData reads the duration and status from the message's extra data and
 * sizes the bubble in proportion to the duration. It posts an AudioPlayRunnable to the main thread
 * with the play flags, shows the unplayed red dot on received messages and applies bubble styling.
 * Detaching from the window stops the volume animation.
 */
package com.app.letter.view.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.chatview.R;
import com.app.user.account.BubbleInfo;
import com.app.view.LetterAudioVolumeView;

import app.common.helper.AppUtils;
import app.letter.chat.listener.AudioPlayRunnable;
import app.gallery.callback.ItemClickListener;
import app.context.AppContext;

public class LetterChatAudioPlayView extends RelativeLayout implements View.OnClickListener, ItemClickListener {
    public TextView redDot;
    public LetterAudioVolumeView volumeView;
    public TextView timeText;

    public ImageView failIcon;
    public ImageView bubbleIcon;

    public Context context;

    public int baseWidth = 0;
    public int minWidth = 0;
    public RelativeLayout audioBox;
    public int sendType;

    public boolean isPlaying = false;
    public int audioDuration;

    public LetterChatAudioPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LetterChatAudioPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LetterChatAudioPlayView);
            // A missing attribute also yields 0, so sender is the default in both branches.
            sendType = a.getInt(R.styleable.LetterChatAudioPlayView_send_type, 0);
            a.recycle();
        } else {
            sendType = 0;
        }

        this.context = context;
        // send type 0 shows the sender's layout, 1 the receiver's
        View view = (sendType == 0) ? View.inflate(context, R.layout.letter_chat_view_right_audio, null)
                : View.inflate(context, R.layout.letter_chat_view_left_audio, null);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (sendType == 1) {
            // Only the receiver layout supplies the red dot. For sendType 0 redDot stays null, and
            // bindData never reads it in that case.
            redDot = (TextView) findViewById(R.id.tv_audio_red_dot);
        }
        timeText = (TextView) findViewById(R.id.tv_audio_time);
        audioBox = (RelativeLayout) findViewById(R.id.rl_audio_box);
        volumeView = (LetterAudioVolumeView) findViewById(R.id.iv_audio_anim);
        failIcon = (ImageView) findViewById(R.id.chat_item_fail);
        bubbleIcon = (ImageView) findViewById(R.id.chat_item_inbubble_ico);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (volumeView != null) {
            // Stops the animation so it does not keep running after the row leaves the window.
            volumeView.stopAnimation();
        }
    }

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public void bindData(LetterChatInfo chatInfo, boolean isThePlay, BubbleInfo bubbleInfo, boolean hasPlayed) {
        app.letter.message.AppUtils.VideoInfo info = app.letter.message.AppUtils.parseVideoInfo(chatInfo.extra1);
        audioDuration = info.duration;
        timeText.setText(audioDuration + "\"");

        // Computed once per view from the screen width. The bubble spans from 30% to 100% of 60%
        // of that width.
        if (baseWidth == 0) {
            WindowManager wm = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);

            baseWidth = (int) (0.6f * metrics.widthPixels);
            minWidth = (int) (0.3f * baseWidth);
        }

        ViewGroup.LayoutParams lp = audioBox.getLayoutParams();
        // Grows linearly from minWidth at duration 0 to baseWidth at duration 60, then caps.
        // Multiplying before dividing keeps integer precision. For a 1080 px screen, baseWidth is
        // 648 and minWidth is 194, and 30 gives 454 * 30000 / 60000 + 194 = 421.
        int width = Math.min(baseWidth, (baseWidth - minWidth) * audioDuration * 1000 / 60000 + minWidth);
        lp.width = width;
        audioBox.setLayoutParams(lp);

        if (isPlaying != isThePlay) {
            isPlaying = isThePlay;
        }
        // Posting defers the play-state update to the main looper, after the current binding work
        // has finished.
        mainHandler.post(new AudioPlayRunnable(this,isThePlay,hasPlayed));

        // status 0 (not yet played) shows the red dot on received messages; sent messages never touch it.
        if (info.status == 0 && sendType == 1) {
            redDot.setVisibility(View.VISIBLE);
        } else if (sendType == 1) {
            redDot.setVisibility(View.GONE);
        }

        if (sendType == 0) {
            // Sent messages style with the flag false and the outgoing selector, received ones
            // with true and the incoming selector. Both hide the bubble icon.
            AppUtils.applyBubbleStyle(audioBox, timeText, volumeView,
                    bubbleInfo, false, R.drawable.chat_to_bg_selector, width, Color.parseColor("#333333"));
            bubbleIcon.setVisibility(View.GONE);
        } else {
            AppUtils.applyBubbleStyle(audioBox, timeText, volumeView,
                    bubbleInfo, true, R.drawable.chat_from_bg_selector, width,Color.parseColor("#333333"));
            bubbleIcon.setVisibility(View.GONE);
        }
    }

    public RelativeLayout getAudioBox() {
        return audioBox;
    }

    public ImageView getImageFail() {
        return failIcon;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
