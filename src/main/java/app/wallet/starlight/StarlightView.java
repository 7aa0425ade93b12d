/*
 * Contract the presenter and callbacks drive: loading state, stars balance, exchange options, and
 * load and transfer failures.
 */
package app.wallet.starlight;

import presenter.PresenterView;

public interface StarlightView extends PresenterView {
    void showLoading2(boolean show);

    void showLoadFailed(boolean isRefresh);

    void showStars(long money2);

    void showTransformFailed();

    void refreshAfterTransform();

    void showGoldStalls(StarlightData stalls);
}
