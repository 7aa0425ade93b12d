package com.pelsaria.lmfeed.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of replies: data, and the paging fields last_id and has_more (1 = more pages).
 */
public class PelsaRiaReplyListModel implements Serializable {
    private List<PelsaRiaReplyModel> data;
    private String lastId;
    private int hasMore;

    public List<PelsaRiaReplyModel> getData() {
        return data;
    }

    public void setData(List<PelsaRiaReplyModel> data) {
        this.data = data;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }
}
