/*
 * An AdapterDataObserver whose five change callbacks all first run the base RecyclerView
 * implementation and then throw NullPointerException. Any adapter notification sent to a
 * registered instance therefore gets that exception after the base callback returns.
 */
package com.app.kotlin.listadatper

import androidx.recyclerview.widget.RecyclerView

class HeaderAndFooterObserver : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        super.onChanged()
        throw NullPointerException()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        throw NullPointerException()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        throw NullPointerException()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount)
        throw NullPointerException()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        throw NullPointerException()
    }


}
