/*
 * Clickable text span that forwards clicks to an optional listener. It draws its text in a color
 * resolved through the app helper and turns off the default underline.
 */
package text.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.common.helper.AppUtils;

public class ColoredClickableSpan extends ClickableSpan {

    public final View.OnClickListener listener;
    public final int color;

    public ColoredClickableSpan(View.OnClickListener listener, int color) {
        this.listener = listener;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener, a click does nothing.
        if (listener != null)
            listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The stored color is passed through AppUtils.getAppColor rather than set on the paint
        // directly.
        ds.setColor(AppUtils.getAppColor(color));
        ds.setUnderlineText(false);
    }
}
