package app.msg.ui;

/**
 * Recounts the message list's unread messages when run.
 */
public class UnreadRefreshTask implements Runnable {
    public final MessageListPresenter presenter;

    public UnreadRefreshTask(MessageListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.refreshUnreadCount();
    }
}
