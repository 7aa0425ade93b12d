package app.vote.configure.callback;

import androidx.viewpager2.widget.ViewPager2;

import com.app.audio.room.vote.configuration.view.VoteConfigureFra;

/**
 * Manages page transitions within the main vote configuration dialog fragment. It sets up the
 * window for the selected page and enables or disables the "cancel on outside touch" feature.
 */
public class VoteConfigurePageListener extends ViewPager2.OnPageChangeCallback {
    public final VoteConfigureFra fragment;

    public VoteConfigurePageListener(VoteConfigureFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // On the last page, touching outside does not cancel the dialog.
        if (position == this.fragment.pages.size() - 1) {
            this.fragment.configureDialog.setCanceledOnTouchOutside(false);
        } else {
            this.fragment.configureDialog.setCanceledOnTouchOutside(true);
        }

        // SaveTemplateDialog compares this value with the last page index to decide whether to
        // show the save prompt.
        this.fragment.currentPage = position;
        // Sets up the window with a value that depends on the selected page.
        if (position == 2) {
            this.fragment.setupWindow(522);
        } else if (position == 1) {
            this.fragment.setupWindow(397);
        } else {
            this.fragment.setupWindow(421);
        }
    }
}
