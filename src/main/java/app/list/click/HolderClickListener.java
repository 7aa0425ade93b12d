/*
 * Click listener that holds an adapter, a position and a view holder for one list row. On click it
 * checks that the adapter and holder are non-null and throws if either is missing; nothing else
 * happens.
 */
package app.list.click;

import android.view.View;

import com.app.kotlin.listadatper.AbstractListAdapter;
import com.app.kotlin.listadatper.ViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class HolderClickListener implements View.OnClickListener {
    public final AbstractListAdapter adapter;
    public final int position;
    public final ViewHolder holder;

    public HolderClickListener(AbstractListAdapter abstractListAdapter, int i, ViewHolder viewHolder) {
        super();
        this.adapter =abstractListAdapter;
        this.position = i;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        AbstractListAdapter adapter = this.adapter;
        ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
    }
}
