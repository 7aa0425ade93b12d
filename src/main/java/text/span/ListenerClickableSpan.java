/*
 * Clickable text span that forwards clicks to an optional listener. A null listener makes clicks a
 * no-op, and the default link drawing is kept.
 */
package text.span;

import android.text.style.ClickableSpan;
import android.view.View;

public class ListenerClickableSpan extends ClickableSpan {

    public final View.OnClickListener listener;

    public ListenerClickableSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null)
            listener.onClick(widget);
    }
}
