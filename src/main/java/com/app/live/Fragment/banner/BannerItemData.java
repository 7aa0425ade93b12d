/*
 * Plain holder for one banner entry, with an id, an image value and a link value, filled either
 * through the public fields or through the three-argument constructor.
 */
package com.app.live.Fragment.banner;

public class BannerItemData {

    public String id;
    public String img;
    public String url;

    public BannerItemData() {}

    public String getUrl() {
        return url;
    }

    public BannerItemData(String id, String img, String url) {
        this.id = id;
        this.img = img;
        this.url = url;
    }
}
