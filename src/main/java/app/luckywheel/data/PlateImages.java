/*
 * Holds the image URLs for the wheel dialog, read from the img object of the plate info response;
 * PlateInfo also serializes it with Gson into preferences. fromJson maps each key to one field
 * with opt getters, so a missing key gives an empty string.
 */
package app.luckywheel.data;

import org.json.JSONObject;

public class PlateImages {

    /**
     * Labels each field with a different name, e.g. circle2Img prints as wheelOutImg.
     */
    @Override
    public String toString() {
        return "WellaNiaInfoImgBean{" +
                "dialogBgImg='" + bgImg + '\'' +
                ", plateBgImg='" + circle1Img + '\'' +
                ", plateLightImg='" + lightImg + '\'' +
                ", wheelOutImg='" + circle2Img + '\'' +
                ", wheelInnerImg='" + circle3Img + '\'' +
                ", platePointerImg='" + pointImg + '\'' +
                '}';
    }

    // 弹窗背景图片地址
    public String bgImg;
    // 转盘bg图
    public String circle1Img;
    // 闪光的圆环图片
    public String lightImg;
    // 圆环图，外圈
    public String circle2Img;
    // 圆环图，内圈
    public String circle3Img;
    // 指针图
    public String pointImg;


    /**
     * Expects a non-null object and never returns null.
     */
    public static PlateImages fromJson(JSONObject imgJson) {
        PlateImages images = new PlateImages();
        String  dialogBgImg     =  imgJson.optString("bg");
        images.bgImg = dialogBgImg;

        String  plateBgImg     =  imgJson.optString("circle1");
        images.circle1Img = plateBgImg;

        String  plateLightImg     =  imgJson.optString("light");
        images.lightImg = plateLightImg;

        String   wheelOutImg     =  imgJson.optString("circle2");
        images.circle2Img = wheelOutImg;

        String  wheelInnerImg     =  imgJson.optString("circle3");
        images.circle3Img = wheelInnerImg;

        String platePointerImg     =  imgJson.optString("point");
        images.pointImg = platePointerImg;

        return images;
    }
}
