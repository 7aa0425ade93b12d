package com.pelsaria.lmfeed.model;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of a moment: text, h5_url, video, thumbnail list and picture list.
 */
public class PelsaRiaContentModel implements Serializable {
    private String text;
    private String h5Url;
    private PelsaRiaVideoModel video;
    private List<PelsaRiaThumbnailModel> thumbnail;
    private List<PelsaRiaPicModel> pic;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public PelsaRiaVideoModel getVideo() {
        return video;
    }

    public void setVideo(PelsaRiaVideoModel video) {
        this.video = video;
    }

    public List<PelsaRiaThumbnailModel> getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(List<PelsaRiaThumbnailModel> thumbnail) {
        this.thumbnail = thumbnail;
    }

    public List<PelsaRiaPicModel> getPic() {
        return pic;
    }

    public void setPic(List<PelsaRiaPicModel> pic) {
        this.pic = pic;
    }

    /**
     * The pictures as the feed server takes them in a new moment: one object per picture with
     * image_type, index and pic_url, the keys FeedJsonParser.parsePicList reads back.
     */
    public static JSONArray buildArrayFromPicList(List<PelsaRiaPicModel> pics) {
        JSONArray array = new JSONArray();
        if (pics == null) {
            return array;
        }
        for (PelsaRiaPicModel pic : pics) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("image_type", pic.getImageType());
                obj.put("index", pic.getIndex());
                obj.put("pic_url", pic.getPicUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(obj);
        }
        return array;
    }
}
