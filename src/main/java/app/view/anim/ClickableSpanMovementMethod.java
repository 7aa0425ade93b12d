/*
 * Lets a TextView highlight a ClickableSpan while it is pressed and fire it only when the touch
 * ends on the same span. findClickableSpan maps a touch point to a character offset. onTouchEvent
 * keeps the pressed span in mPressedSpan across events and hands the final event to
 * LinkMovementMethod only if the span is still pressed.
 */
package app.view.anim;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableSpanMovementMethod extends LinkMovementMethod {
    public ClickableSpan mPressedSpan;

    public final ClickableSpan findClickableSpan(TextView textView,
                                                 Spannable buffer, MotionEvent event) {
        try {
            // The touch point is converted to layout coordinates by removing the padding and
            // adding the scroll offset.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();
            x += textView.getScrollX();
            y += textView.getScrollY();

            // Any failure is caught below and ends with null; getLayout can return null before the
            // first layout pass.
            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
            if (spans.length > 0) {
                // When spans overlap at this offset, the first one returned wins.
                return spans[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPressedSpan = findClickableSpan(widget, buffer, event);
            if (mPressedSpan != null) {
                // The span's range is selected so it shows as pressed.
                Selection.setSelection(buffer, buffer.getSpanStart(mPressedSpan), buffer.getSpanEnd(mPressedSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            ClickableSpan span = findClickableSpan(widget, buffer, event);
            // Moving off the span, or onto a different one, cancels the press and clears the
            // highlight.
            if (mPressedSpan != null && span != mPressedSpan) {
                mPressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            if (mPressedSpan != null) {
                // Up, cancel and every other action reach the superclass only while a span is
                // still pressed; LinkMovementMethod fires the span's onClick on ACTION_UP.
                super.onTouchEvent(widget, buffer, event);
            }
            mPressedSpan = null;
            Selection.removeSelection(buffer);
        }
        // It returns true only while a span is held, so the final event of a gesture always
        // returns false.
        return mPressedSpan != null;
    }
}
