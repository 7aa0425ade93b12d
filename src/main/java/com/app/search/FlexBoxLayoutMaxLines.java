/*
 * Caps the number of visible rows by trimming the flex line list itself, keeping the parent's own
 * max-line setting at -1. Any max line read from XML is moved into maxLines, and getMaxLine always
 * reports -1.
 */
package com.app.search;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class FlexBoxLayoutMaxLines extends FlexboxLayout {

    public int maxLines = -1;

    public FlexBoxLayoutMaxLines(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexBoxLayoutMaxLines(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The overridden setMaxLine stores the XML value in maxLines, and the parent's limit is
        // then cleared so only the trimming below applies.
        setMaxLine(super.getMaxLine());
        super.setMaxLine(-1);
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> flexLines = super.getFlexLinesInternal();
        int lineCount = flexLines.size();
        if (maxLines > 0 && lineCount > maxLines) {
            // 移除超出最大行数的行
            flexLines.subList(maxLines, lineCount).clear();
        }
        return flexLines;
    }

    @Override
    @Deprecated
    public int getMaxLine() {
        return -1;
    }

    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public void setMaxLine(int maxLine) {
        this.maxLines = maxLine;
    }
}
