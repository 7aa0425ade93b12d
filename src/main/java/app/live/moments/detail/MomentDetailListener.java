package app.live.moments.detail;

/**
 * The click target a moment's top view is given on the moment detail page; the view reaches the
 * page through it (see MomentDetailActivityHolder).
 */
public interface MomentDetailListener {
}
