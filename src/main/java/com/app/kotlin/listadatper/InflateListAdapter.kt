/*
 * Links AbstractListAdapter to InflateViewHolder, building each holder the same way whatever the
 * view type i is.
 */
package com.app.kotlin.listadatper

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class InflateListAdapter<V : Any> : AbstractListAdapter<V, InflateViewHolder<V>>() {

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return InflateViewHolder<V>(null, 0, parent, null)
    }
}
