/*
 * Lifecycle contract for a presenter: attach a view, detach it, clear state.
 */
package presenter;

public interface Presenter<T extends PresenterView> {

    void clear();

    void attach(T view);

    void detach();
}
