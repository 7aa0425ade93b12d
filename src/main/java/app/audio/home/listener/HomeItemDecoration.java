/*
 * An item decoration built from the home page that overrides nothing, so it adds no offsets and
 * draws nothing.
 */
package app.audio.home.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.home.HomePageFra;

public class HomeItemDecoration extends RecyclerView.ItemDecoration {
    public HomeItemDecoration(HomePageFra page) {
    }
}
