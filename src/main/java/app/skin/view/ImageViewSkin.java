/*
 * Skins an ImageView from a normal or selected image name, chosen by the view's selected state.
 * With no theme it sets the matching local drawable. With a theme it asks the theme manager for an
 * image address, shows the local drawable as a placeholder until that state has loaded once, then
 * loads the address through an apply callback. On the first themed call it also starts a load
 * whose callback only marks the opposite state as loaded.
 */
package app.skin.view;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.app.live.utils.ImageUtils;
import com.app.view.FrescoImageWarpper;

import app.skin.ThemeManager;
import app.skin.theme.SkinTheme;

public class ImageViewSkin extends SkinViewBase {
    public final ImageView view;

    public String normalImageName;
    public String selectedImageName;
    public String sceneName = "home_page_style";
    /**
     * Set once a normal-state image has loaded; until then a themed apply shows the local drawable
     * first.
     */
    public boolean normalLoaded;
    public boolean selectedLoaded;
    /**
     * Limits the extra flag-only load in applyTheme to the first themed call.
     */
    public boolean requested = false;
    /**
     * Image name at the last apply; load callbacks compare it with the current name to drop stale
     * results.
     */
    public String appliedImageName;

    public ImageViewSkin(ImageView view) {
        this.view = view;
    }

    /**
     * Returns null with no view, and either name may be null if it was never set.
     */
    public final String currentImageName() {
        if (view == null) {
            return null;
        }
        return view.isSelected() ? selectedImageName : normalImageName;
    }

    public final void applyImage() {
        String imageName = currentImageName();
        if (!TextUtils.isEmpty(imageName) && view != null) {
            appliedImageName = imageName;
            // getResourceId returns 0 for an unknown name, in which case nothing is set.
            int resId = getResourceId(imageName, "drawable");
            if (resId > 0) {
                // Wrapper views take the id through their own setter instead of setImageResource.
                if (view instanceof FrescoImageWarpper) {
                    ((FrescoImageWarpper) view).setImageResId(resId);
                } else {
                    view.setImageResource(resId);
                }
            }
        }
    }

    public void applyTheme(SkinTheme skinTheme) {
        if (skinTheme == null) {
            applyImage();
            return;
        }
        String imageName = currentImageName();
        // Recorded even when empty, because a later callback compares against this value.
        appliedImageName = imageName;
        if (TextUtils.isEmpty(imageName)) {
            return;
        }
        Uri imgUri = Uri.parse(ThemeManager.getInstance().applyTheme(sceneName, skinTheme, appliedImageName));
        // An empty address from the theme manager parses to an empty Uri, so no load starts.
        if (!TextUtils.isEmpty(imgUri.toString())) {
            final boolean flag = view != null && view.isSelected();

            final int resId = getResourceId(appliedImageName, "drawable");
            if (view != null) {
                // Placeholder only until that state has loaded once. For example, a selected view
                // with selectedLoaded false gets the local drawable before the remote load.
                if ((flag && !selectedLoaded) || (!flag && !normalLoaded)) {
                    if (resId > 0) {
                        view.setImageResource(resId);
                    }
                }
                // force is false, so the result is dropped if the view's state changed before it
                // arrives.
                ImageUtils.loadImage(imgUri.toString(), -1, -1, new ImageApplyCallback(this, flag, false, resId, imgUri.toString()));

                final boolean notSelected = !flag;
                if (!requested) {
                    requested = true;
                    String imgName = view == null ? null : (view.isSelected() ? selectedImageName : normalImageName);
                    Uri uri = Uri.parse(ThemeManager.getInstance().applyTheme(sceneName, skinTheme, imgName));
                    if (!TextUtils.isEmpty(uri.toString())) {
                        ImageUtils.loadImage(uri.toString(), -1, -1, new LoadFlagCallback(this, notSelected));
                    }
                }
            }
        }
    }
}
