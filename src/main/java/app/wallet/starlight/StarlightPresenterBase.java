/*
 * Fixes BasePresenter's view type to StarlightView for the starlight screen.
 */
package app.wallet.starlight;

import presenter.BasePresenter;

public abstract class StarlightPresenterBase extends BasePresenter<StarlightView> {
}
