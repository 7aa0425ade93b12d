/*
 * Holds the scale, size, corner radius and shape of an icon container and builds them from a JSON
 * object whose values are numeric strings. Any value that is missing, empty or rejected by
 * PushReportUtil.isNumeric stays 0. fromJson never sets bounds or drawable.
 */
package push.popup.icon;

import android.graphics.RectF;
import android.text.TextUtils;

import com.torrovex.push.common.utils.PushReportUtil;

import app.guide.callback.GuideEventListener;

import org.json.JSONObject;

public class IconConfig {
    /**
     * 角标的大小、形状、圆角信息
     */

    public String tag; //角标标识

    public float scale; //图标容器的缩放系数
    public int sizeType; //图标容器的尺寸类型
    public float width;     // 图标容器的宽度
    public float height;    // 图标容器的高度
    public int radius;    //图标容器的圆角大小
    public int shape;     //图标容器的形状
    public RectF bounds; //角标区域

    public GuideEventListener drawable;

    /**
     * The object is made before parsing, so an exception returns it partly filled instead of null;
     * a null itemJson yields one holding only tag.
     */
    public static IconConfig fromJson(JSONObject itemJson, String tag) {
        IconConfig iconConfig = null;
        try {
            iconConfig = new IconConfig();
            iconConfig.tag = tag;

            // optString returns an empty string for a missing key, so the isEmpty check skips
            // absent values.
            String scale = itemJson.optString("scale");
            if (!TextUtils.isEmpty(scale) && PushReportUtil.isNumeric(scale)) {
                iconConfig.scale = Float.parseFloat(scale);
            }

            String radius = itemJson.optString("radius");
            if (!TextUtils.isEmpty(radius) && PushReportUtil.isNumeric(radius)) {
                // If text passes isNumeric yet parseInt rejects it, the exception skips all later
                // fields, leaving them 0.
                iconConfig.radius = Integer.parseInt(radius);
            }

            String shape = itemJson.optString("shape");
            if (!TextUtils.isEmpty(shape) && PushReportUtil.isNumeric(shape)) {
                iconConfig.shape = Integer.parseInt(shape);
            }

            // Without a nested size object, sizeType, width and height all stay 0.
            JSONObject size = itemJson.optJSONObject("size");
            if (size != null) {
                String type = size.optString("type");
                if (!TextUtils.isEmpty(type) && PushReportUtil.isNumeric(type)) {
                    iconConfig.sizeType = Integer.parseInt(type);
                }
                String width = size.optString("width");
                if (!TextUtils.isEmpty(width) && PushReportUtil.isNumeric(width)) {
                    iconConfig.width = Float.parseFloat(width);
                }
                String height = size.optString("height");
                if (!TextUtils.isEmpty(height) && PushReportUtil.isNumeric(height)) {
                    iconConfig.height = Float.parseFloat(height);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return iconConfig;
    }
}
