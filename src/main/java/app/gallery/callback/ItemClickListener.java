package app.gallery.callback;

import android.view.View;

/**
 * Told when an item of a gallery or chat list is clicked. position is the adapter position, or -1
 * when the click is not tied to one item.
 */
public interface ItemClickListener {

    void onItemClick(View view, int position);
}
