package app.core.live.audio.room.module.gift;

import app.gift.panel.GiftPanelController;
import app.gift.panel.GiftPanelMarker;

/**
 * The marker a GiftPanelController hands to each gift panel it opens. It carries the controller,
 * so the panel can reach the room's modules (recharge) through it.
 */
public class GiftPanelMarkerImpl implements GiftPanelMarker {
    public final GiftPanelController owner;

    public GiftPanelMarkerImpl(GiftPanelController owner) {
        this.owner = owner;
    }
}
