/*
 * Drives a hold-to-record voice button. initViews inflates the layout, caches its child views, and
 * hands this whole view to AudioRecordTouchListener and AudioRecordStartRunnable, which are
 * attached to the record image. updateRecordState turns recordState into visibility, padding and
 * icons: 0 is idle, 1 is recording, and any other value shows the status image. The handler is the
 * start path: message 0 asks AudioRecordCallBack whether recording may begin, and on yes it
 * switches to state 1 and starts message 1, a self-repeating one-second timer that writes
 * elapsedSeconds into timeText. computeOffsets turns the record image's on-screen x into
 * leftMargin, rightMargin and hintOffset, using different formulas for right-to-left layouts.
 */
package com.app.letter.view.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.app.chatview.R;
import com.app.view.AutoRtlImageView;
import com.app.view.LetterAudioVolumeView;
import com.app.view.LowMemImageView;

import app.letter.chat.listener.AudioRecordStartRunnable;
import app.letter.chat.listener.AudioRecordTouchListener;
import app.chance.LocaleUtil;
import app.core.base.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class LetterChatAudioRecordView extends FrameLayout {
    public LowMemImageView recordImage;
    public TextView timeText;
    public LowMemImageView statusImage;
    public Group otherGroup;
    public TextView hintText;
    public AutoRtlImageView arrowImage;
    public LetterAudioVolumeView volumeView;

    public AudioRecordCallBack recordCallBack;
    public SendViewCallBack sendViewCallBack;

    /**
     * Read by updateRecordState: 0 idle, 1 recording, anything else shows the status image.
     * Handler message 0 sets it to 1.
     */
    public int recordState = 0;
    /**
     * Seconds shown by the timer. Each message 1 displays the current value and then adds one, so
     * the first tick shows 00:00. Nothing in this class resets it.
     */
    public int elapsedSeconds = 0;

    /**
     * Pixel offset that computeOffsets overwrites. -400 only holds until that runs.
     */
    public int hintOffset = -400;
    /**
     * Padding in pixels from 8 dp, set in initViews. It is applied only in the idle state; the
     * other states clear padding to 0.
     */
    public int imagePadding;

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_letterchat_audio_record, this);
        arrowImage = (AutoRtlImageView) findViewById(R.id.iv_arrow);
        hintText = (TextView) findViewById(R.id.txt_hint);
        recordImage = (LowMemImageView) findViewById(R.id.img_record);

        //根据语言动态更改 UI
        recordImage.post(new AudioRecordStartRunnable(this));

        otherGroup = (Group) findViewById(R.id.group_other);
        timeText = (TextView) findViewById(R.id.txt_time);
        statusImage = (LowMemImageView) findViewById(R.id.img_status);
        volumeView = (LetterAudioVolumeView) findViewById(R.id.iv_audio_anim);

        ConstraintLayout.LayoutParams imgParam = (ConstraintLayout.LayoutParams) recordImage.getLayoutParams();
        recordImage.setOnTouchListener(new AudioRecordTouchListener(LetterChatAudioRecordView.this));//设置滑动、上滑事件
        imagePadding = DensityUtil.dpToPx(8.0F);//转换为paddingPx
    }

    /**
     * Start at the full screen width and stay there until computeOffsets replaces them. Like
     * getLocationOnScreen, they are in pixels.
     */
    public int leftMargin = DensityUtil.getScreenWidth();
    public int rightMargin = DensityUtil.getScreenWidth();


    /**
     * Reads the record image's left edge on screen (ints[0]) and sets the three offsets in pixels.
     * Before layout the image reports width 0, so the results mean something only after it has
     * been laid out. Left-to-right example at 3 px per dp, a 1080 px screen and a 150 px image at
     * x 900: leftMargin = -(900 - 390) = -510, rightMargin = 1080 - 900 - 45 - 150 = -15,
     * hintOffset = -510 + 180 = -330.
     */
    public static void computeOffsets(LetterChatAudioRecordView view) {
        int[] ints = new int[2];
        view.recordImage.getLocationOnScreen(ints);
        // In right-to-left layouts hintOffset is measured from rightMargin; otherwise it is
        // measured from leftMargin.
        if (LocaleUtil.isRtlLayout()) {
            view.leftMargin = (-view.recordImage.getWidth() + ints[0] + DensityUtil.dpToPx(10.0F));
            view.rightMargin = (DensityUtil.getScreenWidth() - ints[0] - DensityUtil.dpToPx(120.0F) - view.recordImage.getWidth());
            view.hintOffset = (view.rightMargin - DensityUtil.dpToPx(30.0F));
        } else {
            view.leftMargin = -(ints[0] - DensityUtil.dpToPx(130.0F));
            view.rightMargin = (DensityUtil.getScreenWidth() - ints[0] - DensityUtil.dpToPx(15.0F) - view.recordImage.getWidth());
            view.hintOffset = (view.leftMargin + DensityUtil.dpToPx(60.0F));
        }
    }

    // slide gesture state: last raw x, the move since it, and the record image's translation
    public int rawX, deltaX, translation;

    /**
     * Both constructors call initViews, so the public child-view fields are filled as soon as the
     * view exists.
     */
    public LetterChatAudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public LetterChatAudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Guarded because findViewById can return null when the inflated layout lacks the volume
        // view.
        if (volumeView != null) {
            volumeView.stopAnimation();
        }
    }

    /**
     * Call this after every change to recordState. The trash icon is set in every state, but only
     * the last branch makes statusImage visible.
     */
    public final void updateRecordState() {
        otherGroup.setVisibility(recordState == 0 ? View.GONE : View.VISIBLE);
        statusImage.setImageResource(R.drawable.icon_trash_close);


        if (recordState == 0) {
            recordImage.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
            recordImage.setImageResource(R.drawable.chat_add_audio);
            volumeView.stopAnimation();
            volumeView.setVisibility(View.GONE);
        } else if (recordState == 1) {
            statusImage.setVisibility(View.INVISIBLE);
            volumeView.startAnimation();
            if (volumeView.getVisibility() != View.VISIBLE)
                volumeView.setVisibility(VISIBLE);
            recordImage.setPadding(0, 0, 0, 0);
            recordImage.setImageResource(R.drawable.icon_chat_audio_hold);
        } else {
            volumeView.stopAnimation();
            volumeView.setVisibility(View.GONE);
            statusImage.setVisibility(View.VISIBLE);
            recordImage.setPadding(0, 0, 0, 0);
            recordImage.setImageResource(R.drawable.icon_chat_audio_hold);
        }
    }

    public void setRecordAudioCallBack(AudioRecordCallBack callBack) {
        this.recordCallBack = callBack;
    }

    public void setSendViewCallBack(SendViewCallBack v) {
        this.sendViewCallBack = v;
    }

    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * constructs this view.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0://长按声音按钮说话
                    // With no callback set, message 0 does nothing and recording never starts.
                    if (recordCallBack != null) {
                        if (recordCallBack.canStart()) {
                            recordState = 1;

                            // Queues the first tick. It runs after this message returns, so the UI
                            // update below happens first.
                            sendEmptyMessage(1);
                            updateRecordState();
                        } else {
                            recordCallBack.onStartRejected();
                        }
                    }
                    break;
                case 1:
                    // Example: elapsedSeconds 65 becomes 65000 ms and formats as 01:05. UTC keeps
                    // the device offset out of the text. mm is minute of hour, so at 3600 seconds
                    // the text returns to 00:00.
                    SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.ENGLISH);
                    //按时长格式化，不受本地时区影响
                    timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    timeText.setText(timeFormat.format(elapsedSeconds * 1000));
                    //一秒执行一次  1 2 3 4 5
                    sendEmptyMessageDelayed(1, 1000L);
                    elapsedSeconds++;
                    break;
            }
        }
    };

    /**
     * Declares no methods and is only stored by setSendViewCallBack.
     */
    public interface SendViewCallBack {

    }

    /**
     * Only canStart and onStartRejected are called in this class, both from handler message 0.
     */
    public interface AudioRecordCallBack {
        void cancel();

        void end();

        boolean canStart();

        void onStartRejected();
    }
}
