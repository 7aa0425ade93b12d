/*
 * RelativeLayout that inflates its time layout into itself during construction and keeps the top
 * and bottom line views. Callers toggle the visibility and selected state of those lines through
 * four setters.
 */
package com.app.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nujoom.live.R;

public class TimeBaseView extends RelativeLayout {

    public View bottomLine;
    public View topLine;

    public TimeBaseView(Context context, AttributeSet attrs) {
        // Passes defStyleAttr 0, so XML inflation also goes through the constructor that inflates
        // the layout.
        this(context, attrs, 0);
    }

    public TimeBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    private void inflateView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the layout's views as children, which lets the
        // findViewById calls below find them.
        inflater.inflate(R.layout.time_base_view, this);
        TextView mTextView = (TextView) findViewById(R.id.time_base_text);
        topLine = findViewById(R.id.time_base_line_top);
        bottomLine = findViewById(R.id.time_base_line_bottom);
    }

    public void setTopLineVisibility(int visibility) {
        topLine.setVisibility(visibility);
    }

    public void setBottomLineVisibility(int visibility) {
        bottomLine.setVisibility(visibility);
    }

    /**
     * Selected state lets a state-list drawable on the line switch its appearance.
     */
    public void setTopLineSelected(boolean selected) {
        topLine.setSelected(selected);
    }

    public void setBottomLineSelected(boolean selected) {
        bottomLine.setSelected(selected);
    }
}
