/*
 * Serializable holder for a user's name and image, built empty and filled through setters.
 */
package com.app.animation.common;

import app.common.helper.CommonHelper;

import java.io.Serializable;
import java.util.Objects;

public class UserInfo implements Serializable {
    private String userName;
    private String userImage;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

    }

    public UserInfo() {
    }

    /**
     * The builder carries no fields, so both values start null and must be set afterwards; a null
     * builder throws NullPointerException.
     */
    public UserInfo(Builder builder) {
        Objects.requireNonNull(builder);
        userName = null;
        userImage = null;
    }


    public String getUserImage() {
        return userImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Only userName appears in the text; userImage is left out.
        return CommonHelper.appendTwoChars(CommonHelper.builderOfString("UserInfo{userName='"), userName, '\'', '}');
    }
}
