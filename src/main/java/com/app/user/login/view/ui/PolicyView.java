/*
 * Text view for policy text whose links are restyled after inflation. Each URLSpan in the XML text
 * is replaced by a span with the same URL that draws without an underline, plus black-colour and
 * bold spans over the same range. LinkMovementMethod is set afterwards so the links respond to
 * taps.
 */
package com.app.user.login.view.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.app.livesdk.R;

@SuppressLint("AppCompatCustomView")
public class PolicyView extends TextView {
    /**
     * Zero, used both as the start offset for the span lookup and as the flags for the
     * no-underline span.
     */
    public static final int DEFAULT_FLAG = 0;

    public PolicyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolicyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the XML text is in place; setText is not overridden here, so text set later
        // keeps its own spans.
        applyUrlStyle(this);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void applyUrlStyle(TextView view) {
        if (view == null) {
            return;
        }
        // Works on a copy of the current text and sets it back at the end, so the view shows the
        // new spans.
        SpannableString spannable = new SpannableString(view.getText());
        URLSpan[] urls = spannable.getSpans(DEFAULT_FLAG, spannable.length(), URLSpan.class);
        for (URLSpan url : urls) {
            int start = spannable.getSpanStart(url);
            int end = spannable.getSpanEnd(url);
            // The old span is removed before its replacement is added over the same start and end.
            spannable.removeSpan(url);
            URLSpanNoUnderline noUnderline = new URLSpanNoUnderline(url.getURL());
            spannable.setSpan(noUnderline, start, end, DEFAULT_FLAG);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
            spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannable.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
    }

    /**
     * URL span drawn without underline.
     */
    public final class URLSpanNoUnderline extends URLSpan {

        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            // Opens the link through the base class, then restyles the clicked TextView's text
            // again.
            super.onClick(widget);
            if (widget instanceof TextView) {
                applyUrlStyle((TextView) widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Turns off the underline and sets the draw colour from the registe_policy_url_color
            // resource, after the base class has applied its styling.
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.registe_policy_url_color));
        }

    }
}
