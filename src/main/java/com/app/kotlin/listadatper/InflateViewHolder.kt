/*
 * A holder that inflates its view from a layout id without attaching it to the parent. On each
 * bind it stores the data and then runs the optional bind lambda.
 */
package com.app.kotlin.listadatper

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes

class InflateViewHolder<V : Any>(context: Context?, @LayoutRes layoutId: Int, parent: ViewGroup, val bind: ((inflateViewHolder: InflateViewHolder<V>, value: V) -> Unit)?) : ViewHolder<V>(LayoutInflater.from(context).inflate(layoutId, parent, false)) {

    override fun bindData(data: V) {
        super.bindData(data)
        bind?.invoke(this, data)
    }
}
