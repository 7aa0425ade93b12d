/*
 * Badge view that inflates a layout holding a round avatar and a title into itself. It sizes the
 * avatar as a square from a styled attribute, gives it a width-1 border in a fixed color, and sets
 * a background drawable.
 */
package com.app.letter.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.user.view.RoundImageView;
import com.nujoom.live.R;

import app.core.base.util.DensityUtil;

public class KingDomBadView extends LinearLayout {
    public RoundImageView avatarView;
    public TextView titleView;
    public int size;


    public KingDomBadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KingDomBadView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.KingDomBadView);

        // The first attribute of the KingDomBadView styleable is the avatar's side in dp, 16 when
        // absent. Calling recycle right after reading releases the TypedArray.
        size = typedArray.getInt(0, 16);
        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.layout_kingdom_badge, this);

        avatarView = (RoundImageView) findViewById(R.id.img_kingdom);
        // The avatar's existing params are edited in place. For example, size 16 gives a dp2px(16)
        // by dp2px(16) square.
        LayoutParams params = (LayoutParams) avatarView.getLayoutParams();
        params.height=DensityUtil.dp2px(size);
        params.width=DensityUtil.dp2px(size);

        avatarView.setBorder(1, Color.parseColor("#FFD59E"));
        titleView = (TextView) findViewById(R.id.txt_kingdom);

        setBackground(context.getResources().getDrawable(R.drawable.group_member_role_bg));
    }

    /**
     * Only the title is resized. This does nothing if the inflated layout had no title view.
     */
    public void setTextSize(float size) {
        if(titleView!=null){
            titleView.setTextSize(size);
        }
    }
}
