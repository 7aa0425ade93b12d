/*
 * Item spacing for the check-in grid. Every item gets ITEM_SPACING on its left and right, and
 * items from index 4 onward also get twice ITEM_SPACING on top. The dialog passed to the
 * constructor is not used.
 */
package app.sign.checkin;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sign.LMLMDailyCheckInDialog;

//设置表格布局排列
public class CheckInItemDecoration extends RecyclerView.ItemDecoration {
    public CheckInItemDecoration(LMLMDailyCheckInDialog dialog) {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only a GridLayoutManager gets these offsets; any other layout keeps the offsets set by
        // super.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // Indexes 0 to 3 get no top offset; index 4 and later get 2 × ITEM_SPACING.
            if(parent.getChildAdapterPosition(view) > 3){
                outRect.top = LMLMDailyCheckInDialog.ITEM_SPACING+LMLMDailyCheckInDialog.ITEM_SPACING;
            }
            outRect.left = LMLMDailyCheckInDialog.ITEM_SPACING;//每一列与左间的距离
            outRect.right = LMLMDailyCheckInDialog.ITEM_SPACING;//每一列与右间的距离
        }
    }
}
