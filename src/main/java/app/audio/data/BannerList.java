/*
 * Wraps a banner list so it can be held as a single field, as RoomPayload does.
 */
package app.audio.data;

import java.util.List;

public class BannerList {
    public List<BannerItem> items;
}
