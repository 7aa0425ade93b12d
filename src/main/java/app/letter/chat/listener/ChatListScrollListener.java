/*
 * Scroll listener for the chat list with three jobs. It enables pull-to-refresh only when the last
 * child's top is at or below the list's top edge. It hides the keyboard on scrolls larger than 2
 * dp. It records the last visible position as the adapter's history offset.
 */
package app.letter.chat.listener;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.util.DensityUtil;

import com.app.letter.view.chat.LetterChatAct;

public class ChatListScrollListener extends RecyclerView.OnScrollListener {
    public final LetterChatAct chatAct;

    public ChatListScrollListener(LetterChatAct act) {
        this.chatAct = act;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A null or empty list leaves the top at 0, which keeps refresh enabled.
        int i2 = 0;
        if (!(recyclerView == null || recyclerView.getChildCount() == 0)) {
            View childAt = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            i2 = childAt.getTop();
        }
        this.chatAct.refreshLayout.setEnabled(i2 >= 0);
        float dp = (float) DensityUtil.dpToPx(2.0f);
        // For example, at 3 px per dp the threshold is 6 px, so a dy of -8 hides the keyboard and
        // a dy of 5 does not.
        if (((float) Math.abs(dy)) > dp) {
            this.chatAct.hideKeyboard();
        }
        if (recyclerView != null) {
            // This cast assumes a LinearLayoutManager; findLastVisibleItemPosition gives -1 when
            // nothing is visible.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                this.chatAct.adapter.historyOffset = layoutManager.findLastVisibleItemPosition();
            }
        }
    }
}
