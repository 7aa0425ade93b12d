/*
 * Clickable span for chat text that holds the chat adapter and draws without an underline.
 */
package app.letter.chat.listener;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.app.letter.view.chat.LetterChatAdapter;

public class GroupLinkSpan extends ClickableSpan {
    public final LetterChatAdapter adapter;

    public GroupLinkSpan(LetterChatAdapter adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public void onClick(View view) {
        Activity activity = (Activity) this.adapter.context;
        String groupId = this.adapter.peerUser.userId;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super is not called, so ClickableSpan's default link color and underline are both
        // skipped, and the span keeps the text's own paint.
        ds.setUnderlineText(false);
    }
}
