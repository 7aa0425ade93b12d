/*
 * Reacts to room-user changes by queueing a module refresh. Each onChanged casts the value to a
 * Pair and posts a ViewRefreshRunnable for the accessor on MessagePresenter's main-thread handler.
 * Because the refresh is posted, it runs after the current work and is dropped if onDestroy clears
 * the handler first.
 */
package app.room.presenter2;

import android.os.Handler;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import app.room.chat.listener.ChatFraAccessor;

public class ResultObserver implements Observer {

    public final MessagePresenter outer;
    public final ChatFraAccessor accessor;

    public ResultObserver(MessagePresenter outer, ChatFraAccessor fragment) {
        this.outer = outer;
        accessor = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Pair result = (Pair) o;
        Handler handler = outer.handler;
        handler.post(new ViewRefreshRunnable(accessor));
    }
}
