package app.gift.panel;

/**
 * 一个 marker 接口。
 */
public interface GiftPanelMarker {
}
