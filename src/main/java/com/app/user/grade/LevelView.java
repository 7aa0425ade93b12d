/*
 * A constraint layout that shows a level icon beside a level number. The number's text size comes
 * from an XML attribute, 10 sp by default. setLevel fills both parts.
 */
package com.app.user.grade;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.livesdk.R;
import com.app.view.LMCommonImageView;

import app.core.base.util.DensityUtil;

public class LevelView extends ConstraintLayout {
    public LMCommonImageView levelIcon;
    public TextView levelNumber;
    public int textSize;

    public LevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LevelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_level_user, this);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.im_level_view_attr, defStyleAttr, 0);
        textSize = typedArray.getDimensionPixelSize(R.styleable.im_level_view_attr_level_text_size,
                DensityUtil.sp2px(10));
        levelIcon = findViewById(R.id.level_icon);
        levelNumber = findViewById(R.id.level_number);
        // getDimensionPixelSize already returns pixels, so the size is set in PX units. Passing it
        // as sp would scale it twice.
        levelNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setLevel(int level, String url) {
        // String.valueOf turns 12 into "12". setText with an int would treat the number as a
        // string resource id.
        levelNumber.setText(String.valueOf(level));
        levelIcon.loadImage(url, -1, null);
    }
}
