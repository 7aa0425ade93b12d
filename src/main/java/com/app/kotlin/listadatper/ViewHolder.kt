/*
 * A base holder that keeps the last bound item in data, which is uninitialized until the first
 * bindData call.
 */
package com.app.kotlin.listadatper

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ViewHolder<T : Any>(containerView: View) : RecyclerView.ViewHolder(containerView) {

    lateinit var data: T

    open fun bindData(data: T) {
        this.data = data
    }
}
