package app.room.presenter2;

import app.room.chat.listener.ChatFraAccessor;

/**
 * Posted by ResultObserver; installs the priority-1 modules, while MessagePresenter's delayed
 * refresh installs priority 0.
 */
public final class ViewRefreshRunnable implements Runnable {
    public final ChatFraAccessor presenter;

    public ViewRefreshRunnable(ChatFraAccessor presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.manager.installModulesByPriority(1);
    }

}
