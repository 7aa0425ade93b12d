/*
 * Appends one line to the host check screen's running log and shows the whole log, scrolled to its
 * end.
 */
package app.hostcheck;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.http.check.HostCheckActivity;
import com.app.http.check.R;

import kotlin.jvm.internal.Intrinsics;

public final class AppendTextTask implements Runnable {
    public final HostCheckActivity activity;
    public final String text;

    @Override
    public final void run() {
        HostCheckActivity this$0 = this.activity;
        String textToAppend = this.text;

        int restoreResult = HostCheckActivity.DEFAULT_STATUS;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(textToAppend, "$text");

        // The activity's log builder keeps every line, so the TextView always shows all text
        // appended so far, each line followed by a newline.
        StringBuilder logBuilder = this$0.log;
        logBuilder.append(textToAppend);
        logBuilder.append('\n');

        TextView textView = (TextView) this$0.findViewById(R.id.textView);
        StringBuilder logContent = this$0.log;
        textView.setText(logContent.toString());

        // Scrolling after setText keeps the newest line in view. These view calls must run on
        // Android's main thread.
        ScrollView scrollView = (ScrollView) this$0.findViewById(R.id.scrollView);
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    public AppendTextTask(HostCheckActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }
}
