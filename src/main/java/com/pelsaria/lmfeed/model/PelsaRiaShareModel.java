package com.pelsaria.lmfeed.model;

import java.io.Serializable;

/**
 * Share texts and links of a moment (keys text, inner_text, image_url, share_url).
 */
public class PelsaRiaShareModel implements Serializable {
    private String text;
    private String innerText;
    private String imageUrl;
    private String shareUrl;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getInnerText() {
        return innerText;
    }

    public void setInnerText(String innerText) {
        this.innerText = innerText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
