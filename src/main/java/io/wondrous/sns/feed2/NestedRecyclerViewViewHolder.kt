/*
 * Contract for view holders hosting an inner RecyclerView that can share a recycled view pool.
 */
package io.wondrous.sns.feed2

import androidx.recyclerview.widget.RecyclerView

interface NestedRecyclerViewViewHolder {
    val nestedRecyclerView: RecyclerView
    val layoutManager: RecyclerView.LayoutManager?
    val id: String

    fun setRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool)
}
