/*
 * Skins a View's background from a colour or image resource name read from layout attributes, and
 * a colour name takes precedence. Without a theme it sets the local colour, or else the local
 * drawable. With a theme and no colour name, it asks the theme manager for an image address and
 * fetches the decoded bitmap through Fresco's image pipeline. It then sets a copy as the
 * background on the UI thread, keeping the view's padding, and a failed fetch falls back to the
 * local drawable. loadAttributes fills the names and then applies the scene's theme.
 */
package app.skin.view;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.app.view.R;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import app.skin.ThemeManager;
import app.skin.theme.SkinTheme;

public class ViewBackgroundSkin extends SkinViewBase {

    public final View view;

    public String backgroundImageName;
    public String backgroundColorName;
    public String sceneName = "home_page_style";

    public ViewBackgroundSkin(View view) {
        this.view = view;
    }

    public void applyTheme(SkinTheme skinTheme) {
        if (skinTheme == null) {
            // When both names are set, the colour wins and the image name is ignored.
            if (!TextUtils.isEmpty(backgroundColorName)) {
                int resId = getResourceId(backgroundColorName, "color");
                if (resId > 0) {
                    view.setBackgroundColor(view.getContext().getResources().getColor(resId));
                }
            } else {
                applyBackgroundImage();
            }
            return;
        }
        // A themed view with a colour name keeps its current background, so only image backgrounds
        // take a theme.
        if (!TextUtils.isEmpty(backgroundColorName)) {
            return;
        }
        // The theme manager looks up by scene name; an empty result parses to an empty Uri and the
        // fetch is skipped.
        Uri imgUri = Uri.parse(ThemeManager.getInstance().applyTheme(sceneName, skinTheme, backgroundImageName));
        if (!TextUtils.isEmpty(imgUri.toString())) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(imgUri).build();
            ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();
            // The null second argument passes no caller context with the request.
            DataSource<CloseableReference<CloseableImage>> ds = imagePipeline.fetchDecodedImage(imageRequest, null);
            // Callbacks run through the UI-thread immediate executor, which is needed because they
            // touch the view.
            ds.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(@Nullable Bitmap bitmap) {
                    // A null or recycled result leaves the current background in place.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // The pipeline owns the bitmap only for this call, so the view gets its own copy.
                        Bitmap copy = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                        if (copy == null) {
                            return;
                        }
                        BitmapDrawable drawable = new BitmapDrawable(copy);
                        // Padding is read before the background changes because setting a
                        // background can reset it, and it is restored right after.
                        int padLeft = view.getPaddingLeft();
                        int padTop = view.getPaddingTop();
                        int padRight = view.getPaddingRight();
                        int padBottom = view.getPaddingBottom();
                        if (view != null) {
                            ViewCompat.setBackground(view, drawable);
                            view.setPadding(padLeft, padTop, padRight, padBottom);
                        }
                    }
                }

                @Override
                public void onFailureImpl(DataSource dataSource) {
                    // Falls back to the local drawable named by backgroundImageName, if one
                    // resolves.
                    applyBackgroundImage();
                }

                @Override
                public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    // A cancelled fetch keeps the current background.
                    super.onCancellation(dataSource);
                }
            }, UiThreadImmediateExecutorService.getInstance());
        }
    }

    public final void applyBackgroundImage() {
        if (!TextUtils.isEmpty(backgroundImageName)) {
            int resId = getResourceId(backgroundImageName, "drawable");
            if (resId > 0) {
                // Names that resolve to 0 leave the background untouched.
                view.setBackgroundResource(resId);
            }
        }
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        // The TypedArray is recycled in the finally block. Absent attributes keep their current
        // values, and the scene stays at its default.
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.SkinView, defStyleAttr, 0);
        try{
            if (a.hasValue(R.styleable.SkinView_skin_background_image_name)) {
                backgroundImageName = a.getString(R.styleable.SkinView_skin_background_image_name);
            }
            if (a.hasValue(R.styleable.SkinView_skin_background_color_name)) {
                backgroundColorName = a.getString(R.styleable.SkinView_skin_background_color_name);
            }
            if (a.hasValue(R.styleable.SkinView_skin_scene_name)) {
                sceneName = a.getString(R.styleable.SkinView_skin_scene_name);
            }
        } finally {
            a.recycle();
        }
        // A scene with no stored theme yields null, which takes the local colour or drawable path.
        applyTheme(ThemeManager.getInstance().getTheme(sceneName));
    }
}
