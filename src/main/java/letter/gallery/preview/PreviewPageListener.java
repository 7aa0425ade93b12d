/*
 * Keeps a preview activity's page counter and check view in step with the ViewPager; only a page
 * selection does anything.
 */
package letter.gallery.preview;

import androidx.viewpager.widget.ViewPager;

import com.app.letter.Gallery.activity.PreviewImageActivity;
import com.app.letter.Gallery.bean.ImageFolderBean;

public class PreviewPageListener implements ViewPager.OnPageChangeListener {
    public final PreviewImageActivity activity;

    public PreviewPageListener(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so the third page of five shows 3/5.
        String pageText = (position + 1) + "/" + activity.images.size();
        activity.titleText.setText(pageText);

        ImageFolderBean bean = activity.images.get(position);
        boolean selected = activity.selectedImages.contains(bean);
        // The check view is enabled exactly when the shown image is in selectedImages.
        activity.checkText.setEnabled(selected);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
