/*
 * Wraps a list of VoteItemInfo entries and has no logic of its own.
 */
package app.vote.model;

import com.app.audio.room.vote.configuration.bean.VoteItemInfo;

import java.util.List;

public class VoteItemList {
    public List<VoteItemInfo> items;
}
