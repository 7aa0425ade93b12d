/*
 * A base RecyclerView adapter backed by a mutable items list. Binding passes the item to the
 * holder, adds a click listener once per item view, then calls the bindItem hook.
 */
package com.app.kotlin.listadatper

import androidx.recyclerview.widget.RecyclerView
import app.list.click.HolderClickListener

abstract class AbstractListAdapter<T : Any, VH : ViewHolder<T>> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<T> = ArrayList()

    override fun getItemCount() = items.size

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is an unchecked cast; a holder that is not a VH fails at the bindData call.
        holder as VH
        val item = items[position]
        holder.bindData(item)
        // The listener is only set when the view has none, so a recycled holder keeps the listener
        // and position captured on its first bind.
        if (!holder.itemView.hasOnClickListeners())
            holder.itemView.setOnClickListener(HolderClickListener(this, position, holder))
        bindItem(holder, item)
    }

    /**
     * This does nothing by default; subclasses override it to bind extra views after
     * holder.bindData.
     */
    open fun bindItem(holder: VH, data: T) {

    }
}
