/*
 * Passes every PagerAdapter call through to the wrapped adapter, with positions unchanged. The one
 * difference is finishUpdate, which catches and logs exceptions instead of throwing them. Methods
 * not overridden here, such as getItemPosition and getPageTitle, use PagerAdapter's own defaults
 * rather than the wrapped adapter's. For example, getItemPosition always answers
 * POSITION_UNCHANGED.
 */
package app.view.anim;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ralviria.recordlib.service.util.LogHelper;

/**
 * PagerAdapter를 wrapping 합니다.
 */
public class RtlPagerAdapterWrapper extends PagerAdapter {
    @NonNull
    public final PagerAdapter wrappedAdapter;

    /**
     * The adapter is held by reference, so changes to its data show through at once.
     */
    public RtlPagerAdapterWrapper(@NonNull PagerAdapter adapter) {
        this.wrappedAdapter = adapter;
    }

    @Override
    public int getCount() {
        return wrappedAdapter.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return wrappedAdapter.isViewFromObject(view, object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return wrappedAdapter.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        wrappedAdapter.destroyItem(container, position, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        wrappedAdapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // An exception here is printed and logged with the container, and paging continues with
        // whatever state the wrapped adapter left behind.
        try {
            wrappedAdapter.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.d("RtlPagerAdapterWrapper", "finishUpdate container = " + container + ", Exception = " + e);
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers are attached to the wrapped adapter, not to this wrapper's own observable
        // list.
        wrappedAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public void restoreState(Parcelable bundle, ClassLoader classLoader) {
        // State is saved and restored entirely by the wrapped adapter.
        wrappedAdapter.restoreState(bundle, classLoader);
    }

    @Override
    public Parcelable saveState() {
        return wrappedAdapter.saveState();
    }
}
