/*
 * Keeps a dots indicator in step with a RecyclerView adapter by redrawing its dots each time the
 * adapter reports a full data change.
 */
package app.live.banner;

import androidx.recyclerview.widget.RecyclerView;

import com.app.banner.DotsIndicator;

public class DotsIndicatorObserver extends RecyclerView.AdapterDataObserver {
    public final DotsIndicator indicator;

    public DotsIndicatorObserver(DotsIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        this.indicator.updateDots();
    }
}
