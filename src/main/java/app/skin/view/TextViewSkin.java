/*
 * Skins a TextView's colour and size from resource names read from layout attributes.
 * loadAttributes fills those names and then applies the theme stored for the scene. With no theme,
 * both the colour and the size come from local resources. With a theme, only the colour is
 * applied, from the same local colour name.
 */
package app.skin.view;

import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.app.view.R;

import app.skin.ThemeManager;
import app.skin.theme.SkinTheme;

public class TextViewSkin extends SkinViewBase {

    public final TextView view;

    public String normalColorName;
    public String selectedColorName;
    public String sizeName;
    public String sceneName = "home_page_style";


    public TextViewSkin(TextView view) {
        this.view = view;
    }

    public void applyTheme(SkinTheme skinTheme) {
        String colorStr;
        if (view == null) {
            colorStr = null;
        } else {
            // The colour name follows the selected state at the moment of this call.
            colorStr = view.isSelected() ? selectedColorName : normalColorName;
        }
        if (skinTheme == null) {
            applyTextColor(colorStr);
            if (!TextUtils.isEmpty(sizeName)) {
                int resId = getResourceId(sizeName, "dimen");
                if (resId > 0) {
                    // getDimension returns pixels, hence COMPLEX_UNIT_PX, so the size is not
                    // scaled a second time.
                    float size = view.getContext().getResources().getDimension(resId);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            }
            return;
        }

        if (!TextUtils.isEmpty(colorStr)) {
            applyTextColor(colorStr);
        }
        if (!TextUtils.isEmpty(sizeName)) {
        }
    }

    public final void applyTextColor(String colorStr) {
        if (!TextUtils.isEmpty(colorStr)) {
            // An unknown colour name resolves to 0 and leaves the text colour unchanged.
            int resId = getResourceId(colorStr, "color");
            if (resId > 0) {
                view.setTextColor(view.getContext().getResources().getColor(resId));
            }
        }
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        // The TypedArray must be recycled, hence the finally block. Absent attributes keep their
        // current values, and the scene stays at its default.
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.SkinView, defStyleAttr, 0);
        try{
            if (a.hasValue(R.styleable.SkinView_skin_text_color_name_normal)) {
                normalColorName = a.getString(R.styleable.SkinView_skin_text_color_name_normal);
            }
            if (a.hasValue(R.styleable.SkinView_skin_text_color_name_selected)) {
                selectedColorName = a.getString(R.styleable.SkinView_skin_text_color_name_selected);
            }
            if (a.hasValue(R.styleable.SkinView_skin_text_size_name)) {
                sizeName = a.getString(R.styleable.SkinView_skin_text_size_name);
            }
            if (a.hasValue(R.styleable.SkinView_skin_scene_name)) {
                sceneName = a.getString(R.styleable.SkinView_skin_scene_name);
            }
        } finally {
            a.recycle();
        }
        // A scene with no stored theme yields null, which takes the local-resource path.
        applyTheme(ThemeManager.getInstance().getTheme(sceneName));
    }
}
