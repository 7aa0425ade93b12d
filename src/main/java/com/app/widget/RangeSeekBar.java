/*
 * Combines an inflated SeekBar and RulerMark into a five-step selector. Each progress change is
 * mapped to a band, and the thumb is snapped to that band's fixed position: 1, 6, 11, 16 or 21.
 * The band's index, 0 to 4, is stored in the RulerMark and passed to the listener. setCursorIndex
 * runs the mapping in reverse, and getCursorIndex reads the index back from the RulerMark, which
 * is the single place it is kept.
 */
package com.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.livesdk.R;

public class RangeSeekBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    public interface CursorListener {
        void onCursorChanged(int index);
    }

    public RulerMark rulerMark;
    public SeekBar seekBar;
    public CursorListener listener;

    public RangeSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public final void init(Context context) {
        // Inflating with a null root drops the XML root's layout params, so an explicit
        // match-parent width and centred gravity are set when adding it.
        ViewGroup containerLl = (ViewGroup) FrameLayout.inflate(context, R.layout.layout_range_seekbar, null);
        rulerMark = containerLl.findViewById(R.id.mark);
        seekBar = containerLl.findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setProgress(1);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(containerLl, layoutParams);
    }

    public int getCursorIndex() {
        return rulerMark.getCursorIndex();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int cursorIndex = 0;
        // Bands are 0 to 3, 4 to 8, 9 to 13, 14 to 18 and 19 up; e.g. progress 12 gives index 2
        // and snaps the thumb to 11. If setProgress reports the snapped value back here, it falls
        // in the same band and yields the same index.
        if (progress >= 0 && progress < 4) {
            seekBar.setProgress(1);
        }

        if (progress >= 4 && progress < 9) {
            cursorIndex = 1;
            seekBar.setProgress(6);
        }

        if (progress >= 9 && progress < 14) {
            cursorIndex = 2;
            seekBar.setProgress(11);
        }

        if (progress >= 14 && progress < 19) {
            cursorIndex = 3;
            seekBar.setProgress(16);
        }

        if (progress >= 19) {
            cursorIndex = 4;
            seekBar.setProgress(21);
        }

        rulerMark.setCursorIndex(cursorIndex);
        if (listener != null) {
            listener.onCursorChanged(cursorIndex);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setCursorIndex(int index) {
        rulerMark.setCursorIndex(index);
        // Out-of-range indices clamp the thumb to the first or last position, though the RulerMark
        // above receives the index unchanged.
        if (index <= 0) {
            seekBar.setProgress(1);
        }
        if (index == 1) {
            seekBar.setProgress(6);
        }
        if (index == 2) {
            seekBar.setProgress(11);
        }
        if (index == 3) {
            seekBar.setProgress(16);
        }
        if (index >= 4) {
            seekBar.setProgress(21);
        }
    }

    public void setListener(CursorListener listener) {
        this.listener = listener;
    }
}
