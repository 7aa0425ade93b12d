package com.pelsaria.lmfeed.model;

import java.io.Serializable;

/**
 * One picture of a moment (keys image_type, index, pic_url).
 */
public class PelsaRiaPicModel implements Serializable {
    private String imageType;
    private int index;
    private String picUrl;

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
