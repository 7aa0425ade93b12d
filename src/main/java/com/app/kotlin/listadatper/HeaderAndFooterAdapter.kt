/*
 * Declares a RecyclerView adapter that takes a view holder type VH. Each of its four overrides
 * throws NullPointerException, so any RecyclerView call to it gets that exception.
 */
package com.app.kotlin.listadatper

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class HeaderAndFooterAdapter<VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        throw NullPointerException()
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun getItemViewType(position: Int): Int {
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        throw NullPointerException()
    }
}
