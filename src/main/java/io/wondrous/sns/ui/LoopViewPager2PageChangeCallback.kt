/*
 * Page callback for a ViewPager2 whose pages are offset by one from baseItems, with positions 0
 * and size + 1 acting as wrap-around edges. When scrolling settles on an edge, it jumps without
 * animation to the matching real page. Subclasses receive onBasePageSelected only for selections
 * of real pages, not for those jumps.
 */
package io.wondrous.sns.ui

import androidx.viewpager2.widget.ViewPager2

abstract class LoopViewPager2PageChangeCallback<T>(
    private val viewPager: ViewPager2,
    private val baseItems: List<T>
) : ViewPager2.OnPageChangeCallback() {

    private var isLooping = false

    final override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            when (viewPager.currentItem) {
                // With 3 base items, settling on position 4 jumps to position 1, the first real
                // page.
                baseItems.size + 1 -> {
                    // Marks the selection this jump causes, so onPageSelected does not report it.
                    isLooping = true
                    viewPager.setCurrentItem(1, false)
                }
                0 -> {
                    // Settling on 0 jumps to position size, the last real page; with 3 items, that
                    // is position 3.
                    val lastItemPosition = baseItems.size
                    isLooping = true
                    viewPager.setCurrentItem(lastItemPosition, false)
                }
            }
        }
    }

    final override fun onPageSelected(adapterPosition: Int) {
        super.onPageSelected(adapterPosition)
        // Adapter position 1 maps to base index 0, while positions 0 and size + 1 fall outside the
        // indices and are ignored.
        val baseItemPosition = adapterPosition - 1

        if (!isLooping && baseItemPosition in baseItems.indices) {
            val item = baseItems[baseItemPosition]
            onBasePageSelected(item)
        }

        // Cleared after every selection, so only the one selection that follows a jump is
        // suppressed.
        isLooping = false
    }

    open fun onBasePageSelected(item: T) {
        // Nothing to do here
    }
}
