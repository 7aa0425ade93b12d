package com.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text input that shows mentions ("@name " up to the following blank) in mentionTextColor. The
 * patterns by which mentions are found are kept in mentionPatterns, so callers can pick the names
 * out of the text. With needDisAllow set the view keeps its touches from its parents, so it can
 * scroll its own text inside a scrolling page.
 */
public class MentionEditText extends AppCompatEditText {

    /**
     * Told of the mention input (the post page's listener).
     */
    public interface OnMentionListener {
    }

    public final Map<String, Pattern> mentionPatterns = new LinkedHashMap<>();

    private int mentionTextColor;

    private boolean needDisAllow;

    private OnMentionListener onMentionListener;

    public MentionEditText(Context context) {
        this(context, null);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mentionPatterns.put("@", Pattern.compile("@[^@\\s]+\\s"));
        mentionTextColor = getCurrentTextColor();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                colorMentions(s);
            }
        });
    }

    public void setMentionTextColor(int color) {
        this.mentionTextColor = color;
        Editable text = getText();
        if (text != null) {
            colorMentions(text);
        }
    }

    public void setNeedDisAllow(boolean needDisAllow) {
        this.needDisAllow = needDisAllow;
    }

    public void setOnMentionInputListener(OnMentionListener listener) {
        this.onMentionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (needDisAllow) {
            ViewParent parent = getParent();
            if (parent != null) {
                boolean release = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
                parent.requestDisallowInterceptTouchEvent(!release);
            }
        }
        return super.onTouchEvent(event);
    }

    private void colorMentions(Editable text) {
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            text.removeSpan(span);
        }
        for (Pattern pattern : mentionPatterns.values()) {
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                text.setSpan(new ForegroundColorSpan(mentionTextColor), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
