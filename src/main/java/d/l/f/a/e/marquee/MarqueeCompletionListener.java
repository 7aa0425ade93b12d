/*
 * Wraps the AnimatorListenerAdapter given at construction as a MarqueeText.CompletionListener;
 * MarqueeOverlay hands one to its text view before an in-place scroll.
 */
package d.l.f.a.e.marquee;

import android.animation.AnimatorListenerAdapter;

import com.app.view.MarqueeText;

public final class MarqueeCompletionListener implements MarqueeText.CompletionListener
{
    public final AnimatorListenerAdapter host;
    
    public MarqueeCompletionListener(final AnimatorListenerAdapter host) {
        this.host = host;
    }
}
