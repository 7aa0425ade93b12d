package com.pelsaria.lmfeed.model;

import java.io.Serializable;

/**
 * The text of a comment (key content.text).
 */
public class PelsaRiaCommentContentModel implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
