/*
 * Sets up the room message modules in two stages, both posted to a main-thread Handler. Attaching
 * (through onAttach2 or attachPresenter) stores the accessor as both context and presenter. It
 * then registers a ResultObserver on the room-user data, and each change posts an install of the
 * priority-1 modules. createView schedules the install of the priority-0 modules 3000 ms later.
 * onDestroy empties the handler, which cancels that delayed install and any refresh not yet run.
 */
package app.room.presenter2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.module.base.ModuleContext;
import app.room.chat.listener.ChatFraAccessor;

public class MessagePresenter extends BasePresenter {

    /**
     * The main Looper makes every posted task run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void createView(@NonNull View rootView) {
        // The priority-0 modules are installed 3000 ms after view creation unless onDestroy removes
        // the task first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                context.manager.installModulesByPriority(0);
            }
        }, 3000);
    }

    @Override
    public void onAttach2(@NonNull ChatFraAccessor fragment) {
        context = fragment;
        presenter = fragment;

        FragmentActivity activity = fragment.getHostActivity();
        ResultObserver observer = new ResultObserver(this, fragment);
        fragment.fragment.observeRoomUser(activity, observer);
    }

    @Override
    public void onDestroy() {
        // A null token removes every callback and message queued on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated2(@NonNull View view) {
        this.rootView = view;
    }

    /**
     * Does the same setup as onAttach2, starting from a ModuleContext that must be a
     * ChatFraAccessor.
     */
    public void attachPresenter(@NonNull ModuleContext context) {
        // A ModuleContext that is not a ChatFraAccessor makes the cast below throw
        // ClassCastException.
        this.context = context;
        this.presenter = (ChatFraAccessor) context;

        FragmentActivity activity = this.presenter.getHostActivity();
        ResultObserver observer = new ResultObserver(this, this.presenter);
        this.presenter.fragment.observeRoomUser(activity, observer);
    }

}
