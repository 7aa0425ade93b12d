/*
 * Holds the attached view between attach and detach. Subclasses overriding either method must call
 * super so the view field stays in step.
 */
package presenter;

import androidx.annotation.CallSuper;

public abstract class BasePresenter<T extends PresenterView> implements Presenter<T> {

    public T view;

    @Override
    @CallSuper
    public void attach(T view) {
        this.view = view;
    }

    @Override
    public void clear() {

    }

    @Override
    @CallSuper
    public void detach() {
        this.view = null;
    }
}
