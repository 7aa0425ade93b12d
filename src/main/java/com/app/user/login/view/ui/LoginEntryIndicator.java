/*
 * A two-tab indicator. Tapping a tab's layout selects position 1 or 2, shows that tab's underline,
 * hides the other and then passes the position to the listener. Calling setSelected directly
 * updates the underlines without notifying anyone.
 */
package com.app.user.login.view.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.livesdk.R;

public class LoginEntryIndicator extends LinearLayout implements View.OnClickListener {

    public interface OnIndicatorClickListener {
        void onIndicatorSelected(byte position);
    }

    public RelativeLayout firstLayout = null, secondLayout = null;
    public TextView firstText = null, secondText = null;
    public View firstLine = null, secondLine = null;

    public OnIndicatorClickListener indicatorListener = null;
    /**
     * Holds 1 or 2 for a tab. The initial 0 matches neither tab.
     */
    public byte selected = (byte) 0;

    public void setOnClickIndicatorListener(OnIndicatorClickListener listener) {
        indicatorListener = listener;
    }

    /**
     * Overloads View.setSelected(boolean) rather than overriding it. Both labels are set to black
     * whatever the position, so only the underlines mark the selection. Any position other than 1
     * or 2 hides both underlines.
     */
    public void setSelected(byte position) {
        selected = position;
        firstText.setTextColor(Color.BLACK);
        int visibility = View.INVISIBLE;
        if (1 == selected) {
            visibility = View.VISIBLE;
        }
        // Visibility is set only when it differs, and a line missing from the layout is skipped.
        if (null != firstLine && visibility != firstLine.getVisibility()) {
            firstLine.setVisibility(visibility);
        }
        secondText.setTextColor(Color.BLACK);
        visibility = View.INVISIBLE;
        if (2 == selected) {
            visibility = View.VISIBLE;
        }
        if (null != secondLine && visibility != secondLine.getVisibility()) {
            secondLine.setVisibility(visibility);
        }
    }

    public LoginEntryIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginEntryIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_login_entry_indicator,this);
        if (null != view) {
            firstLayout = view.findViewById(R.id.layout_indicator_first);
            firstText = view.findViewById(R.id.txt_indicator_first);
            firstLine = view.findViewById(R.id.view_indicator_line_first);

            secondLayout = view.findViewById(R.id.layout_indicator_second);
            secondText = view.findViewById(R.id.txt_indicator_second);
            secondLine = view.findViewById(R.id.view_indicator_line_second);

            firstLayout.setOnClickListener(this);
            secondLayout.setOnClickListener(this);
        }
    }

    /**
     * Dispatches on view id. setSelected runs before the listener call, so the listener already
     * sees the updated selected value.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_indicator_first) {
            setSelected((byte) 1);
            if (null != indicatorListener) {
                indicatorListener.onIndicatorSelected((byte) 1);
            }

        } else if (id == R.id.layout_indicator_second) {
            setSelected((byte) 2);
            if (null != indicatorListener) {
                indicatorListener.onIndicatorSelected((byte) 2);
            }

        }
    }
}
