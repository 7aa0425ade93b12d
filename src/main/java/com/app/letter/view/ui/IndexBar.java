/*
 * Vertical index strip. setLetterList lays out a search icon followed by one TextView per letter,
 * each with weight 1. A touch anywhere on the strip is mapped by its y position to an entry of
 * letters, which goes to the listener together with whether the finger is still down. The icon's
 * entry is the string "1", kept at index 0 of letters so that touch indices line up with the child
 * views. Release and cancel also clear the background before the final callback.
 */
package com.app.letter.view.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.BloodEyeApplication;
import com.nujoom.live.R;

import app.core.base.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class IndexBar extends LinearLayout implements View.OnTouchListener {

    public List<String> letters = new ArrayList<>();
    public OnIndexChangedListener indexListener;


    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from the constructor, so the view handles its own touches through onTouch.
     */
    public final void init() {
        setOrientation(LinearLayout.VERTICAL);

        //当前这个view  就是要设置一个触摸事件
        setOnTouchListener(this);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for down consumes the gesture, so the later move, up and cancel events
        // keep coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下
                handleTouch(v, event);
                return true; //当前触摸事件，欲继续处理
            case MotionEvent.ACTION_MOVE://移动
                handleTouch(v, event);
                return true;
            case MotionEvent.ACTION_UP://抬起
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                handleTouch(v, event);
                return true;
        }
        // Any other action falls back to the default touch handling.
        return super.onTouchEvent(event);
    }

    /**
     * Maps y proportionally onto letters. With 27 entries and a 540 px tall view, y = 100 gives
     * 100 * 27 / 540 = 5, the sixth entry. A y above or below the view is clamped to the first or
     * last entry. letters must not be empty; setLetterList always puts at least the icon entry in
     * it.
     */
    public final void handleTouch(View v, MotionEvent event) {
        //当前的触摸的y点，相对于  当前view的位置
        int y = (int) event.getY();
        //当前view 的高度
        int tvH = v.getHeight();
        //拿到y点在字母表的相对位置
        int index = (y * letters.size()) / (tvH);
        if (index < 0) {
            index = 0;
        } else if (index >= letters.size()) {
            index = letters.size() - 1;
        }
        String letter = letters.get(index);
        // down is false only on release or cancel, so the listener can tell when the gesture ends.
        boolean down = (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) ? false : true;
        if (indexListener != null) {
            indexListener.onIndexChanged(letter, down);
        }
    }

    /**
     * Replaces both the list and the child views together, so entries and children stay
     * index-aligned. A "1" inside letterList is also drawn as the icon.
     */
    public void setLetterList(List<String> letterList) {
        this.letters.clear();
        removeAllViews();

        // The placeholder entry for the search icon always comes first.
        this.letters.add("1");

        this.letters.addAll(letterList);
        //设置 这个view的竖向的字母实现
        for (int i = 0; i < letters.size(); i++) {
            String letter = letters.get(i);
            if (letter.equals("1")) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.icon_contact_search);
                //控制 imageView 的显示高度
                LayoutParams params = new LayoutParams(DensityUtil.dp2px(12), DensityUtil.dp2px(12), 1f);
                imageView.setLayoutParams(params);
                addView(imageView);
            } else {
                TextView textView = new TextView(getContext());
                textView.setText(letter);
                textView.setGravity(Gravity.CENTER); //居中显示
                textView.setTextColor(BloodEyeApplication.instance.getResources().getColor(R.color.replay_watch_count_color));

                // Full width and weight 1 make the letters split the strip's height roughly
                // evenly, which matches the proportional mapping in handleTouch.
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
                textView.setLayoutParams(params);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                addView(textView);
            }
        }
    }

    public void setOnIndexChangedListener(OnIndexChangedListener onIndexChangedListener) {
        this.indexListener = onIndexChangedListener;
    }

    public interface OnIndexChangedListener {
        void onIndexChanged(String letter, boolean down);
    }
}
