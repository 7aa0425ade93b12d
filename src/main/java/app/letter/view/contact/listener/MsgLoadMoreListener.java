/*
 * Load-more handler for the message fragment that requests more of the follow list through the
 * shared MessageListPresenter singleton.
 */
package app.letter.view.contact.listener;

import android.view.View;

import com.app.letter.view.fragment.MsgFragment;
import com.app.moments.utils.OnLoadMoreListener;

import app.core.base.util.DensityUtil;
import app.msg.ui.MessageListPresenter;

public class MsgLoadMoreListener extends OnLoadMoreListener {
    private final MsgFragment fragment;

    public MsgLoadMoreListener(MsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        MessageListPresenter presenter = MessageListPresenter.SingletonHolder.INSTANCE;

        // Returns early while a request is in progress or needsReset is set; needsReset is set
        // just below and is not cleared here, so later triggers are ignored until other code
        // clears it.
        if (presenter.loading || fragment.needsReset) {
            return;
        }

        fragment.needsReset = true;
        // Scrolls the list by 40 dp converted to pixels and then shows the loading layout.
        fragment.recyclerView.scrollBy(0, DensityUtil.dpToPx(40.0F));
        fragment.loadingLayout.setVisibility(View.VISIBLE);

        presenter.requestFollowList(presenter.pendingCount, 1);
    }
}
