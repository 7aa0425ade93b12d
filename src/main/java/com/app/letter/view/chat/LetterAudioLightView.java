/*
 * Shows a row of six light views from an inflated layout, and lights a prefix of them up to a
 * chosen index. lightHandler can drive the index on a 500 ms loop. Message 1 picks a random level,
 * while message 0 polls getAudioLight and updates only on change. Each message reschedules itself
 * before updating.
 */
package com.app.letter.view.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.chatview.R;

public class LetterAudioLightView extends RelativeLayout {

    public Context context;

    public View[] lights = new View[6];
    public int currentLight = 0;

    public LetterAudioLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LetterAudioLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        // The layout must contain the six v_light ids looked up below. findViewById returns null
        // for any that are missing, and setLight would then fail on them.
        View view = View.inflate(context, R.layout.letter_chat_audio_light_show, null);

        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lights[0] = findViewById(R.id.v_light_0);
        lights[1] = findViewById(R.id.v_light_1);
        lights[2] = findViewById(R.id.v_light_2);
        lights[3] = findViewById(R.id.v_light_3);
        lights[4] = findViewById(R.id.v_light_4);
        lights[5] = findViewById(R.id.v_light_5);
    }

    public void setLight(int index) {

        // Values above the array length clamp to 6, which shows all lights. Negative values clamp
        // to 0, which still leaves the first light visible.
        if (index > lights.length) {
            index = lights.length;
        } else if (index < 0){
            index = 0;
        }
        for (int i = 0; i < lights.length; i++) {
            // Lights at positions up to and including the index are shown. For example, index 2
            // shows lights 0 to 2 and hides 3 to 5.
            if (i > index) {
                lights[i].setVisibility(GONE);
            } else {
                lights[i].setVisibility(VISIBLE);
            }
        }
    }

    public int getAudioLight() {
        return 0;
    }

    /**
     * Bound to the looper of the creating thread, so setLight runs there.
     */
    public Handler lightHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                lightHandler.sendEmptyMessageDelayed(1, 500);
                // Math.random() is below 1, so the index spans 0 to 5 and never reaches the array
                // length.
                currentLight = (int) (Math.random() * lights.length);
                setLight(currentLight);
            } else if (msg.what == 0) {
                lightHandler.sendEmptyMessageDelayed(0, 500);
                int audioDb = getAudioLight();
                // Comparing with currentLight first avoids touching visibility when the polled
                // level has not changed.
                if (currentLight != audioDb) {
                    currentLight = audioDb;
                    setLight(audioDb);
                }
            }
        }
    };

}
