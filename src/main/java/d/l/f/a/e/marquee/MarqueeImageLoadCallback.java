/*
 * Finishes a marquee message once its level image load returns. On success the bitmap replaces the
 * first "?" in the message text as an image span. On failure every "?" is removed and the plain
 * text is shown. In both cases the result goes into the owning overlay's MarqueeText, and
 * startScrolling is then called.
 */
package d.l.f.a.e.marquee;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.app.live.utils.ImageUtils;
import com.app.view.MarqueeText;

import app.feedback.ping.ImageLoadError;
import app.feedback.ping.WeakDrawableSpan;
import app.context.AppContext;

public class MarqueeImageLoadCallback implements ImageUtils.ImageLoadCallback
{
    public final String text;
    public final MarqueeOverlay owner;
    
    public MarqueeImageLoadCallback(final MarqueeOverlay owner, final String text) {
        this.owner = owner;
        this.text = text;
    }
    
    @Override
    public void onFailure(final String s, final View view, final ImageLoadError imageLoadError) {
        // Example: "A ? B" is shown as "A  B".
        this.owner.marqueeText.setText(this.text.replace("?", ""));
        this.owner.startScrolling();
    }
    
    @Override
    public void onSuccess(final String s, final View view, final Bitmap bitmap) {
        final SpannableStringBuilder text = new SpannableStringBuilder(this.text);
        final int index = this.text.indexOf("?");
        // Without a "?" or a bitmap the text is left as it was and startScrolling is not called
        // here.
        if (index >= 0 && bitmap != null) {
            final MarqueeText marqueeText = this.owner.marqueeText;
            if (marqueeText != null) {
                // The text view is told the bitmap's pixel width before the spanned text is set.
                marqueeText.setImageWidth(bitmap.getWidth());
                // The span covers exactly the one "?" character at index.
                text.setSpan(new WeakDrawableSpan(AppContext.application, bitmap, 0), index, index + 1, 17);
                this.owner.marqueeText.setText(text);
                this.owner.startScrolling();
            }
        }
    }
}
