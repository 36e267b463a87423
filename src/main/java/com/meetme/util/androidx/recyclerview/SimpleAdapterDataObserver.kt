/*
 * Turns every RecyclerView adapter notification into one no-argument callback. Whole-set changes
 * and range changes, inserts, removals and moves all call onDataSetChanged, and the positions and
 * counts are dropped.
 */
package com.meetme.util.androidx.recyclerview

import androidx.recyclerview.widget.RecyclerView

class SimpleAdapterDataObserver(
    private val onDataSetChanged: () -> Unit
) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        onDataSetChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        onDataSetChanged()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        onDataSetChanged()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        onDataSetChanged()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        onDataSetChanged()
    }
}
