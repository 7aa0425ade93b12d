package d.l.f.a.e.marquee;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

/**
 * Turns marquee text written with HTML tags (for example "<b>name</b>") into styled text.
 */
public class LiveRichTextHelper
{
    /**
     * Empty text gives "". The context is the caller's screen; the tags need nothing from it.
     */
    public static CharSequence parse(final Context context, final String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Html.fromHtml(text);
    }
}
