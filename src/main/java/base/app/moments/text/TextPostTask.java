package base.app.moments.text;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import com.app.livesdk.R;

import base.app.moments.callback.ExpandTextCallback;

/**
 * Posted to a text view after setText: once the text is laid out, text longer than maxLines is cut
 * to maxLines and ends with "… " and the expand link, which keeps the full text.
 */
public class TextPostTask implements Runnable {
    public final TextView view;
    public final int maxLines;
    public final ExpandTextCallback callback;

    public TextPostTask(TextView view, int maxLines, ExpandTextCallback callback) {
        this.view = view;
        this.maxLines = maxLines;
        this.callback = callback;
    }

    @Override
    public void run() {
        Layout layout = view.getLayout();
        if (layout == null || maxLines <= 0 || layout.getLineCount() <= maxLines) {
            return;
        }
        CharSequence full = view.getText();
        String label = view.getContext().getString(R.string.moment_text_expand);
        // Room is made on the last shown line for the ellipsis and the label.
        int end = layout.getLineEnd(maxLines - 1);
        int cut = Math.max(0, Math.min(full.length(), end - label.length() - 2));
        SpannableStringBuilder text = new SpannableStringBuilder(full.subSequence(0, cut));
        text.append("\u2026 ");
        int start = text.length();
        text.append(label);
        callback.fullText = full;
        text.setSpan(callback, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }
}
