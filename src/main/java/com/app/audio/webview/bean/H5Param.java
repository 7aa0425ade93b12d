/*
 * Mutable, Serializable settings holder for opening a web page: the URL, a JSType value, title bar
 * text, colour and visibility, corner radii, and flags for closing immediately and reloading.
 * Callers fill it through the setters and read it back through the getters. Subclasses extend it
 * with launch-mode or dialog layout fields. Any field left unset stays null or false.
 */
package com.app.audio.webview.bean;

import com.app.audio.webview.js.JSType;

import java.io.Serializable;

public class H5Param implements Serializable {
    private String titleBackgroundColor;
    private String titleMessage;
    private boolean isImmediateClosePage;
    private boolean isShowTitleBar;
    /**
     * The setter stores the caller's array by reference, not a copy, so later edits to that array
     * show through getRadiusArray.
     */
    private float[] radiusArray;
    private String url;
    /**
     * Null until setJsType is called, so readers must handle a missing value.
     */
    private JSType jsType;
    private boolean isReloadPage;//是否刷新页面


    public JSType getJsType() {
        return jsType;
    }

    public float[] getRadiusArray() {
        return radiusArray;
    }


    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public String getTitleMessage() {
        return titleMessage;
    }

    public String getUrl() {
        return url;
    }

    public boolean isImmediateClosePage() {
        return isImmediateClosePage;
    }

    public boolean isReloadPage() {
        return isReloadPage;
    }

    public boolean isShowTitleBar() {
        return isShowTitleBar;
    }


    /**
     * These setters assign the value directly with no checks, so null strings and null enums are
     * accepted as they are.
     */
    public void setImmediateClosePage(boolean immediateClosePage) {
        isImmediateClosePage = immediateClosePage;
    }

    public void setJsType(JSType jsType) {
        this.jsType = jsType;
    }

    public void setRadiusArray(float[] radiusArray) {
        this.radiusArray = radiusArray;
    }

    public void setReloadPage(boolean reloadPage) {
        isReloadPage = reloadPage;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        isShowTitleBar = showTitleBar;
    }

    public void setTitleBackgroundColor(String titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
    }

    public void setTitleMessage(String titleMessage) {
        this.titleMessage = titleMessage;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
