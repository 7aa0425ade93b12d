/*
 * Image view that mirrors itself for right-to-left layouts. Every constructor calls
 * applyRtlMirror, which rotates the view 180 degrees about the vertical axis when LocaleUtil
 * reports RTL and resets it to 0 otherwise. setMirrored forces either state regardless of locale
 * until applyRtlMirror runs again.
 */
package com.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.chance.LocaleUtil;

/**
 * 自动翻转的图片
 */
public class AutoRtlImageView extends AppCompatImageView {

    public AutoRtlImageView(Context context) {
        super(context);
        applyRtlMirror();
    }

    public void applyRtlMirror() {
        if (LocaleUtil.isRtlLayout()) {
            setRotationY(180f);
        } else {
            setRotationY(0f);
        }
    }


    public void setMirrored(boolean mirror) {
        if (mirror) {
            setRotationY(180f);
        } else {
            setRotationY(0f);
        }
    }



    public AutoRtlImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyRtlMirror();
    }

    public AutoRtlImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyRtlMirror();
    }

}
