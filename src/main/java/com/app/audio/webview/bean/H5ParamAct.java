/*
 * Adds an activity-result launch flag to H5Param and supplies a Builder that sets only the URL, JS
 * type, title text, title bar visibility and reload flag. The builder fixes every other field to a
 * default.
 */
package com.app.audio.webview.bean;

import com.app.audio.webview.js.JSType;

public class H5ParamAct extends H5Param {
    private boolean isStartWithActivityResult;   //使用Activity result的方式启动


    public boolean isStartWithActivityResult() {
        return isStartWithActivityResult;
    }

    public void setStartWithActivityResult(boolean startWithActivityResult) {
        isStartWithActivityResult = startWithActivityResult;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Public fields that callers assign directly before build(); anything left untouched stays
         * null or false.
         */
        public String titleMessage;
        public boolean isShowTitleBar;
        public String url;
        public boolean isReloadPage;
        public JSType jsType;

        /**
         * Each call returns a new object. Title colour and radii are forced to null, and immediate
         * close and activity-result launch are forced to false, so change those on the returned
         * object if they are needed.
         */
        public final H5ParamAct build() {

            H5ParamAct h5Param = new H5ParamAct();
            h5Param.setUrl(this.url);
            h5Param.setJsType(this.jsType);
            h5Param.setTitleBackgroundColor(null);
            h5Param.setTitleMessage(this.titleMessage);
            h5Param.setShowTitleBar(this.isShowTitleBar);
            h5Param.setRadiusArray(null);
            h5Param.setImmediateClosePage(false);
            h5Param.setReloadPage(this.isReloadPage);
            h5Param.setStartWithActivityResult(false);

            return h5Param;
        }

    }
}
