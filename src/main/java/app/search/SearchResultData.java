/*
 * One parsed page of search results: rooms, users and a has-more flag; a list the search type does
 * not read stays null.
 */
package app.search;

import com.app.audio.bean.RoomUserInfo;

import java.util.List;

public class SearchResultData {
    public boolean hasMore = false;
    public List<RoomUserInfo> rooms;
    public List<SearchUserInfo> users;
}
