/*
 * A compound view that inflates the gender/age layout into itself and exposes its age TextView and
 * gender image, so callers fill them directly. Both constructors store the context before calling
 * initView, because inflation uses it.
 */
package com.app.audio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.livecommon.R;
import com.app.view.LMCommonImageView;

public class GenderAgeView extends LinearLayout {

    public Context context;
    public TextView ageText;
    public LMCommonImageView genderImage;

    public GenderAgeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    public GenderAgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }


    /**
     * The layout must contain txt_age and img_gender; if either id is missing, findViewById leaves
     * that field null.
     */
    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_view_gender_age, this);
        ageText = findViewById(R.id.txt_age);
        genderImage = findViewById(R.id.img_gender);
    }
}
