/*
 * Span sizes for the check-in grid: position 1 takes two spans, position 6 takes three, and every
 * other position takes one. The dialog argument is ignored.
 */
package app.sign.checkin;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.sign.LMLMDailyCheckInDialog;

//设置表格布局超出一行显示分配行占比
public class CheckInSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public CheckInSpanSizeLookup(LMLMDailyCheckInDialog dialog) {
    }

    @Override
    public int getSpanSize(int position) {
        if (position == 1) {
            return 2;
        } else {
            return position == 6 ? 3 : 1;
        }
    }
}
