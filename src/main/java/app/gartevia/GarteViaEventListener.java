/*
 * Receives the status reply. On success code 1 with a BannerConfig, it stores the config, loads
 * the product info and marks the content ready, then tries the first-charge dialog.
 */
package app.gartevia;

import feed.ResultCallback;
import app.net.request.UserAccountManager;
import app.net.request.BannerConfig;
import app.net.request.ConfigHolder;

/**
 * Handles the status reply from GarteViaStatusRequest.
 */
public class GarteViaEventListener implements ResultCallback {
    public final GarteViaPresenter presenter;
    public GarteViaEventListener(GarteViaPresenter garteViaPresenter) {
        presenter = garteViaPresenter;
    }

    @Override
    public void onResult(int i, Object obj) {
        // 1 is the success code set by GarteViaStatusRequest
        if (i == 1 && obj instanceof BannerConfig) {
            // The work is posted to the presenter's main-looper handler because it touches views.
            presenter.handler.post(new Runnable() {
                @Override
                public void run() {
                    // If the host is no longer alive, the reply is dropped and contentReady stays
                    // false.
                    if (presenter.presenter.isHostAlive()) {
                        ConfigHolder configHolder = UserAccountManager.instance.getConfigHolder();
                        BannerConfig config = (BannerConfig) obj;
                        if (config != null) {
                            // The stored config is the one later read for widgetUrl and
                            // animateUrl.
                            configHolder.config = config;
                        }
                        presenter.loadGarteViaData();
                        // contentReady must be set before tryShowFirstCharge, because that method
                        // requires it together with pageShown.
                        presenter.contentReady = true;
                        presenter.tryShowFirstCharge();
                    }
                }
            });
        }
    }


}
