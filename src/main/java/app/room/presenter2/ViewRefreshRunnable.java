package app.room.presenter2;

import app.room.chat.listener.ChatFraAccessor;

/**
 * Posted by ResultObserver; calls refresh with argument 1, while MessagePresenter's delayed
 * refresh uses 0.
 */
public final class ViewRefreshRunnable implements Runnable {
    public final ChatFraAccessor presenter;

    public ViewRefreshRunnable(ChatFraAccessor presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.manager.refresh(1);
    }

}
