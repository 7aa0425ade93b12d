package app.core.live.framework.observer;

import app.gift.panel.callback.GiftPanelCallbackListener;

/**
 * Holds the gift panel's own listener (GiftPanelObservableProxy); setting a new one replaces the
 * one set before.
 */
public interface ListenerHost {
    void setPanelListener(GiftPanelCallbackListener listener);
}
