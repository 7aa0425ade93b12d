package app.gift.panel.state;

/**
 * The tab a gift panel last showed, kept per panel key.
 */
public class TabRecord {
    /** Index of the tab; below 0 when none was recorded. */
    public int tabIndex = -1;
}
