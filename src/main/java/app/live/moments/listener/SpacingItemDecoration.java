/*
 * Gives each item of a RecyclerView on the post screen a 1.5 dp margin on all four sides,
 * converted to pixels for the display density.
 */
package app.live.moments.listener;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.util.DensityUtil;

import com.app.moments.activity.MomentsPostActivity;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final MomentsPostActivity activity;

    public SpacingItemDecoration(MomentsPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Each neighbour adds its own 1.5 dp, so the gap between two items comes to 3 dp while the
        // outer edges keep 1.5 dp.
        outRect.right = DensityUtil.dpToPx(1.5f);
        outRect.left = DensityUtil.dpToPx(1.5f);
        outRect.bottom = DensityUtil.dpToPx(1.5f);
        outRect.top = DensityUtil.dpToPx(1.5f);
    }
}
