/*
 * Builds the image list for a video gift from its sprite config. It loads the config file, checks
 * which tags it names, and for each anchorLogo or userLogo tag found it creates a GiftImageInfo
 * with mask, size, fallback source and load request. The result replaces imageInfos, which
 * buildGiftInfo later passes on. configPath, giftInfo and animatorClient must be set first.
 */
package app.gift.anim.video.image;

import android.text.TextUtils;

import app.gift.model2.GiftShowItemBean;
import media.codec.SpriteLoader;

import java.util.ArrayList;

public class LiveGiftAnimator extends BaseGiftInfoHolder {

    /**
     * Always returns true. A missing or unreadable config, or one with no tags, leaves imageInfos
     * as an empty list rather than null.
     */
    public boolean loadImageInfos() {
        String config = configPath;
        SpriteLoader loader = null;
        //read the tags of the config file
        if (!TextUtils.isEmpty(config)) {
            SpriteLoader sl = new SpriteLoader();
            int ret = sl.loadFromFile(config);
            // The config counts as loaded only when the return code is 0 and at least one tag is
            // present.
            if (ret == 0 && sl.tags != null && sl.tags.size() > 0)
                loader = sl;
        }

        ArrayList<GiftImageInfo> imageInfos = new ArrayList<>();
        if (loader != null) {
            GiftShowItemBean giftInfo = this.giftInfo;
            //anchor logo
            if (loader.tags.indexOf("anchorLogo") != -1) {
                String logoUrl = giftInfo.receiveUserImage;
                if (!TextUtils.isEmpty(logoUrl)) {
                    GiftImageInfo info = new GiftImageInfo();
                    info.url = logoUrl;
                    info.key = "anchorLogo";
                    info.needMash = true;
                    // ensureMaskBitmap is called before maskBitmap and maskWidth are read, so both
                    // fields are filled first.
                    animatorClient.ensureMaskBitmap();
                    info.maskBitmap = animatorClient.maskBitmap;
                    animatorClient.ensureMaskBitmap();
                    info.size = animatorClient.maskWidth;
                    info.bitmapSource = new AnchorLogoBitmapSource(this);
                    info.request = new AnchorImageRequest(this, info);
                    imageInfos.add(info);
                }
            }
            giftInfo = this.giftInfo;
            //user logo
            if (loader.tags.indexOf("userLogo") != -1) {
                String logoUrl = giftInfo.sendUserImage;
                if (!TextUtils.isEmpty(logoUrl)) {
                    GiftImageInfo info = new GiftImageInfo();
                    info.url = logoUrl;
                    info.key = "userLogo";
                    info.needMash = true;
                    animatorClient.ensureMaskBitmap();
                    info.maskBitmap = animatorClient.maskBitmap;
                    animatorClient.ensureMaskBitmap();
                    info.size = animatorClient.maskWidth;
                    info.bitmapSource = new UserLogoBitmapSource(this);
                    info.request = new UserImageRequest(this, info);
                    imageInfos.add(info);
                }
            }

        }
        this.imageInfos = imageInfos;
        return true;
    }
}
