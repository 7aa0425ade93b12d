package com.pelsaria.lmfeed.model;

import java.io.Serializable;

/**
 * The text of a reply (key content.text).
 */
public class PelsaRiaReplyContentModel implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
