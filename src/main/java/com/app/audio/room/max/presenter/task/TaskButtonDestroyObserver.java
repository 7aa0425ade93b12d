/*
 * Observes a lifecycle and, on its destroy event, sets the Task button's enabled state to whatever
 * the task button presenter's isActive() reports at that moment.
 */
package com.app.audio.room.max.presenter.task;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;

import app.room.messages.TaskButtonPresenter;

public class TaskButtonDestroyObserver implements LifecycleObserver {

    public TaskButtonDestroyObserver(TaskButtonPresenter taskButtonPresenter) {
        this.presenter = taskButtonPresenter;
    }

    public final TaskButtonPresenter presenter;


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        presenter.listener.setButtonEnabled(ButtonType.Task, presenter.isActive());
    }
}
