/*
 * Describes a banner's backing panel (corner radius, padding, background colors, position, size,
 * offset) and its content (image, title and description text, and a V mark), built by fromJson
 * from a JSON object. Each nested object is read only when present. Numeric strings are parsed
 * only when non-empty and accepted by PushReportUtil.isNumeric, and colors only when they have six
 * or eight characters and no leading '#'. Skipped values keep Java defaults, except sizeType,
 * which falls back to "7". fromJson leaves linkKey, sourceKey, bounds, enabled, bitmap, animator
 * and dismissable untouched.
 */
package push.popup.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;

import com.torrovex.push.common.utils.PushReportUtil;

import app.guide.callback.PlayerActionListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerConfig {
    /**
     * Copied from the tag argument of fromJson, not from the JSON.
     */
    public String tag; //角标标识

    /**
     * 角标的大小、位置、圆角信息
     */

    public int radius; //底板的圆角半径
    /**
     * Parsed from padding.horizontal; 0 when the padding object or the key is absent.
     */
    public int paddingHorizontal; //底板水平内边距
    public int paddingVertical;   //底板垂直内边距
    /**
     * Same length as the bg_colors array; entries that fail the format check are left 0, which is
     * fully transparent as an ARGB int.
     */
    public int[] bgColors;  //底板背景色
    /**
     * Raw text of position.type with no check; empty when position exists but lacks type, null
     * when position is absent.
     */
    public String positionType; //底板位置类型
    public float positionX;       //底板位置x
    public float positionY;
    /**
     * The "7" fallback applies only when a size object exists but its type is empty; with no size
     * object this stays null.
     */
    public String sizeType;      //底板尺寸类型，默认"7"
    public float width;           //底板宽度
    public float height;          //底板高度
    /**
     * Read from the top-level offset object, kept apart from the image and V offsets.
     */
    public float offsetX;         //底板水平偏移
    public float offsetY;         //底板垂直偏移

    /**
     * 角标内容：图片、文字、V标识
     */
    public String imageType; //图片角标的绘制类型
    public String imageKey;       //角标内图片素材的来源key
    public String imageGravity; //图片在底板内的gravity
    public float imageWidth; //图片宽度
    public float imageHeight; //图片高度
    public int imageMargin; //图片边距
    /**
     * Raw text of image.size.type; unlike sizeType it has no default.
     */
    public String imageSizeType; //图片的size类型
    public float imageOffsetX; //图片偏移X
    public float imageOffsetY; //图片偏移Y

    public String textType; //文字角标的绘制类型
    public String textGravity;  //文字在底板内的gravity
    public float textWidth; //文字宽度
    public String titleKey;       //角标内标题素材的来源key
    /**
     * Not read by fromJson; stays null unless assigned directly.
     */
    public String linkKey;
    /**
     * ARGB int from Color.parseColor on text.title.text_color; stays 0 when the value is missing
     * or rejected.
     */
    public int titleColor; //标题颜色
    /**
     * Read with optInt, so a missing or non-numeric text_size gives 0.
     */
    public int titleSize;  //标题字体大小
    public String descKey;        //角标内描述素材的来源key
    public String sourceKey;
    public int descColor;  //描述颜色
    public int descSize;   //描述字体大小

    public String vGravity;  //v在底板内的gravity
    /**
     * Raw text of v.offset.type; null when v or its offset object is absent.
     */
    public String vOffsetType;  //v的偏移类型
    public float vOffsetX; //v的偏移X
    public float vOffsetY; //v的偏移Y

    public RectF bounds; //角标区域
    /**
     * Not set by fromJson; starts false.
     */
    public boolean enabled;
    public Bitmap bitmap; //角标位图
    public PlayerActionListener animator;
    public boolean dismissable;

    /**
     * Creating the object before parsing means an exception midway returns it partly filled, not
     * null; a null itemJson gives one holding only tag.
     */
    public static BannerConfig fromJson(JSONObject itemJson, String tag) {
        BannerConfig mSizeData = null;
        try {
            mSizeData = new BannerConfig();
            mSizeData.tag = tag;

            // optString yields an empty string for a missing key, so each isEmpty check skips
            // absent values; if text passes isNumeric yet parseInt rejects it, the catch ends all
            // later parsing.
            String radius = itemJson.optString("radius");
            if (!TextUtils.isEmpty(radius) && PushReportUtil.isNumeric(radius)) {
                mSizeData.radius = Integer.parseInt(radius);
            }

            JSONObject padding = itemJson.optJSONObject("padding");
            if (padding != null) {
                String horizontal = padding.optString("horizontal");
                if (!TextUtils.isEmpty(horizontal) && PushReportUtil.isNumeric(horizontal)) {
                    mSizeData.paddingHorizontal = Integer.parseInt(horizontal);
                }
                String vertical = padding.optString("vertical");
                if (!TextUtils.isEmpty(vertical) && PushReportUtil.isNumeric(vertical)) {
                    mSizeData.paddingVertical = Integer.parseInt(vertical);
                }
            }

            // Example: ["FF0000", "#00FF00", "80FF0000"] gives {0xFFFF0000, 0, 0x80FF0000}: six
            // characters get full alpha, eight are read as AARRGGBB, and the '#' entry keeps 0.
            JSONArray bgColorsArray = itemJson.optJSONArray("bg_colors");
            if (bgColorsArray != null && bgColorsArray.length() > 0) {
                int[] bgColors = new int[bgColorsArray.length()];
                for (int i = 0; i < bgColorsArray.length(); i++) {
                    String bgc = bgColorsArray.optString(i);
                    if (!TextUtils.isEmpty(bgc) && (bgc.length() == 6 || bgc.length() == 8) && !bgc.startsWith("#")) {
                        // Color.parseColor throws IllegalArgumentException on text it cannot read;
                        // since the array is assigned only after the loop, bgColors then stays
                        // null and all later sections are skipped.
                        bgColors[i] = Color.parseColor("#" + bgc);
                    }
                }
                mSizeData.bgColors = bgColors;
            }

            JSONObject position = itemJson.optJSONObject("position");
            if (position != null) {
                // Stored even when empty, unlike the numeric fields, which are left at 0.
                mSizeData.positionType = position.optString("type");
                String positionX = position.optString("x");
                if (!TextUtils.isEmpty(positionX) && PushReportUtil.isNumeric(positionX)) {
                    mSizeData.positionX = Float.parseFloat(positionX);
                }
                String positionY = position.optString("y");
                if (!TextUtils.isEmpty(positionY) && PushReportUtil.isNumeric(positionY)) {
                    mSizeData.positionY = Float.parseFloat(positionY);
                }
            }

            JSONObject capsuleSize = itemJson.optJSONObject("size");
            if (capsuleSize != null) {
                String sizeType = capsuleSize.optString("type");
                // An empty type, including a missing key, falls back to "7"; no numeric check is
                // applied here.
                if (!TextUtils.isEmpty(sizeType)) {
                    mSizeData.sizeType = sizeType;
                } else {
                    mSizeData.sizeType = "7";
                }
                String widthStr = capsuleSize.optString("width");
                if (!TextUtils.isEmpty(widthStr) && PushReportUtil.isNumeric(widthStr)) {
                    mSizeData.width = Float.parseFloat(widthStr);
                }
                String heightStr = capsuleSize.optString("height");
                if (!TextUtils.isEmpty(heightStr) && PushReportUtil.isNumeric(heightStr)) {
                    mSizeData.height = Float.parseFloat(heightStr);
                }
            }

            JSONObject offset = itemJson.optJSONObject("offset");
            if (offset != null) {
                String offsetX = offset.optString("x");
                if (!TextUtils.isEmpty(offsetX) && PushReportUtil.isNumeric(offsetX)) {
                    mSizeData.offsetX = Float.parseFloat(offsetX);
                }
                String offsetY = offset.optString("y");
                if (!TextUtils.isEmpty(offsetY) && PushReportUtil.isNumeric(offsetY)) {
                    mSizeData.offsetY = Float.parseFloat(offsetY);
                }
            }

            // type, key and gravity are copied as plain strings, so an image object lacking them
            // leaves empty strings rather than null.
            JSONObject image = itemJson.optJSONObject("image");
            if (image != null) {
                mSizeData.imageType = image.optString("type");
                mSizeData.imageKey = image.optString("key");
                mSizeData.imageGravity = image.optString("gravity");
                String margin = image.optString("margin");
                if (!TextUtils.isEmpty(margin) && PushReportUtil.isNumeric(margin)) {
                    mSizeData.imageMargin = Integer.parseInt(margin);
                }
                JSONObject imageSize = image.optJSONObject("size");
                if (imageSize != null) {
                    mSizeData.imageSizeType = imageSize.optString("type");
                    String imageWidth = imageSize.optString("width");
                    if (!TextUtils.isEmpty(imageWidth) && PushReportUtil.isNumeric(imageWidth)) {
                        mSizeData.imageWidth = Float.parseFloat(imageWidth);
                    }
                    String imageHeight = imageSize.optString("height");
                    if (!TextUtils.isEmpty(imageHeight) && PushReportUtil.isNumeric(imageHeight)) {
                        mSizeData.imageHeight = Float.parseFloat(imageHeight);
                    }
                }
                // Offsets nested in image are kept apart from the panel offset parsed above.
                JSONObject imageOffset = image.optJSONObject("offset");
                if (imageOffset != null) {
                    String offsetX = imageOffset.optString("x");
                    if (!TextUtils.isEmpty(offsetX) && PushReportUtil.isNumeric(offsetX)) {
                        mSizeData.imageOffsetX = Float.parseFloat(offsetX);
                    }
                    String offsetY = imageOffset.optString("y");
                    if (!TextUtils.isEmpty(offsetY) && PushReportUtil.isNumeric(offsetY)) {
                        mSizeData.imageOffsetY = Float.parseFloat(offsetY);
                    }
                }
            }

            // type and gravity become empty strings when absent; width follows the numeric rule.
            JSONObject text = itemJson.optJSONObject("text");
            if (text != null) {
                mSizeData.textType = text.optString("type");
                mSizeData.textGravity = text.optString("gravity");
                String widthStr = text.optString("width");
                if (!TextUtils.isEmpty(widthStr) && PushReportUtil.isNumeric(widthStr)) {
                    mSizeData.textWidth = Float.parseFloat(widthStr);
                }
                JSONObject title = text.optJSONObject("title");
                if (title != null) {
                    mSizeData.titleKey = title.optString("key");
                    String titleColor = title.optString("text_color");
                    // Same color rule as bg_colors: "FF8800" gives 0xFFFF8800, while "#FF8800" or
                    // a five-character value leaves titleColor 0.
                    if (!TextUtils.isEmpty(titleColor) && (titleColor.length() == 6 || titleColor.length() == 8) && !titleColor.startsWith("#")) {
                        mSizeData.titleColor = Color.parseColor("#" + titleColor);
                    }
                    mSizeData.titleSize = title.optInt("text_size");
                }

                // desc mirrors title: key copied, color filtered and parsed the same way, size
                // read with optInt.
                JSONObject desc = text.optJSONObject("desc");
                if (desc != null) {
                    mSizeData.descKey = desc.optString("key");
                    String descColor = desc.optString("text_color");
                    if (!TextUtils.isEmpty(descColor) && (descColor.length() == 6 || descColor.length() == 8) && !descColor.startsWith("#")) {
                        mSizeData.descColor = Color.parseColor("#" + descColor);
                    }
                    mSizeData.descSize = desc.optInt("text_size");
                }
            }

            // Without a nested offset object, vOffsetType stays null and both V offsets stay 0.
            JSONObject vJson = itemJson.optJSONObject("v");
            if (vJson != null) {
                mSizeData.vGravity = vJson.optString("gravity");
                JSONObject vOffsetJson = vJson.optJSONObject("offset");
                if (vOffsetJson != null) {
                    mSizeData.vOffsetType = vOffsetJson.optString("type");
                    String offsetX = vOffsetJson.optString("x");
                    if (!TextUtils.isEmpty(offsetX) && PushReportUtil.isNumeric(offsetX)) {
                        mSizeData.vOffsetX = Float.parseFloat(offsetX);
                    }
                    String offsetY = vOffsetJson.optString("y");
                    if (!TextUtils.isEmpty(offsetY) && PushReportUtil.isNumeric(offsetY)) {
                        mSizeData.vOffsetY = Float.parseFloat(offsetY);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSizeData;
    }
}
