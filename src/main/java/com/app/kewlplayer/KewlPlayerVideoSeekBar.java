package com.app.kewlplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Progress bar of the video player pages: the page sets the played part with setProgress and
 * seeks the player where the user lets go of the thumb.
 */
public class KewlPlayerVideoSeekBar extends AppCompatSeekBar {

    public KewlPlayerVideoSeekBar(Context context) {
        super(context);
    }

    public KewlPlayerVideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KewlPlayerVideoSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
