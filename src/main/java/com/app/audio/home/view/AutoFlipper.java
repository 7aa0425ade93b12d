/*
 * A ViewFlipper that loads its slide-in and slide-out animations from resources and only changes
 * child when its owner calls showNext.
 */
package com.app.audio.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.app.homepage.R;

public class AutoFlipper extends ViewFlipper {

    public Context context;

    public AutoFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setInAnimation(context, R.anim.avart_flipper_in);
        setOutAnimation(this.context, R.anim.avart_flipper_out);
        setAutoStart(false);
    }
}
