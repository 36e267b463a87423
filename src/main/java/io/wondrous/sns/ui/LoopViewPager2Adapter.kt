/*
 * Base adapter for looping pages. It holds the base items followed by copies of the first and last
 * item, and reports that padded count. For example, [A, B, C] becomes [A, B, C, A, C], with a
 * count of 5.
 */
package io.wondrous.sns.ui

import androidx.recyclerview.widget.RecyclerView

abstract class LoopViewPager2Adapter<T, VH : RecyclerView.ViewHolder>(baseItems: List<T>) : RecyclerView.Adapter<VH>() {

    private val items by lazy {
        val trailingCount = 2
        val endIndex = baseItems.size - 1

        buildList(baseItems.size + trailingCount) {
            // With an empty list, endIndex is -1 and this index throws when items is first read.
            val lastInformationItem = baseItems[endIndex]
            val firstInformationItem = baseItems[0]

            baseItems.forEach {
                add(it)
            }
            add(firstInformationItem)
            add(lastInformationItem)
        }
    }

    override fun getItemCount() = items.size
}
