/*
 * Runnable that turns on the contact fragment's refresh spinner; being a Runnable, it can be
 * posted to run later.
 */
package app.letter.view.contact.listener;

import com.app.letter.view.fragment.MsgContactFragment;

public class ShowRefreshTask implements Runnable {
    private final MsgContactFragment fragment;

    public ShowRefreshTask(MsgContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
