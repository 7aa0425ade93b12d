/*
 * Groups list entries, room info and banners into one result object.
 */
package app.audio.data;

import com.app.audio.bean.RoomInfo;

import java.util.List;

public class RoomPayload {
    public List<ListEntry> list;
    public RoomInfo roomInfo;
    public BannerList banners;
}
