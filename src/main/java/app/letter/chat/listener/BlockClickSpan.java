package app.letter.chat.listener;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.FinishClickListener;
import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.chat.LetterChatAdapter;

import app.chance.AppServiceImpl;
import app.chance.ClickListenerAdapter;
import app.common.helper.AppUtils;
import app.context.AppContext;

/**
 * The "block" phrase of the chat's safety tip: asks to confirm blocking the chat peer, as the chat
 * page's report menu does; the chat page closes after a block.
 */
public class BlockClickSpan extends ClickableSpan {

    public final LetterChatAdapter adapter;

    public BlockClickSpan(LetterChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View widget) {
        Context context = adapter.context;
        UserInfo peer = adapter.peerUser;
        if (!(context instanceof FragmentActivity) || peer == null) {
            return;
        }
        LetterChatAdapter.ChatHost host = adapter.chatHost;
        ClickListenerAdapter listener = host != null
                ? new ClickListenerAdapter((AppServiceImpl) AppContext.appGlobals, new FinishClickListener((LetterChatAct) host))
                : null;
        AppUtils.showBlockDialog(peer.userId, context, ((FragmentActivity) context).getSupportFragmentManager(), listener);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
