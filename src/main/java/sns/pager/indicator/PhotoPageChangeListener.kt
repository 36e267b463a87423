package sns.pager.indicator

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import sns.recyclerview.PhotosAdapter

class PhotoPageChangeListener(
        @JvmField val pager: ViewPager2,
        @JvmField val adapter: PhotosAdapter,
        @JvmField val photoCounter: TextView,
        @JvmField val onImageSelected: ((Int) -> Unit)? = null
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)

        val itemsCount = adapter.itemCount

        // With fake items, index 0 mirrors the last real photo and itemsCount - 1 mirrors the
        // first. For example, 5 photos give itemsCount 7.
        if (adapter.hasFakeItems) {
            if (state == ViewPager2.SCROLL_STATE_IDLE || state == ViewPager2.SCROLL_STATE_DRAGGING) {
                // in case if last fake image is displayed, when swipe from 1st image to last side,
                // we need to switch to the real last image
                val currentItem = pager.currentItem

                // need to swap last fake and 1st real images, because our last fake image is replication of 1st real image
                // and first fake image is replication of real last image
                val position = when (currentItem) {
                    // Landing on fake 6 jumps to real 1. Landing on fake 0 jumps to real 5.
                    itemsCount - 1 -> 1
                    0 -> itemsCount - 2
                    else -> null
                }
                position?.let {
                    // No smooth scroll, so the jump to the matching real page is not visible.
                    pager.setCurrentItem(it, false)
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        if (adapter.hasFakeItems) {
            // Index 0 is a fake page, so the position already equals the 1-based photo number.
            val onImageAppeared: ((Int) -> Unit)? = { pos -> photoCounter.text = pos.toString(); onImageSelected?.invoke(pos) }
            val lastFakePosition = adapter.itemCount - 1

            // do nothing if 1st or last fake image is selected
            if (position != 0 && position != lastFakePosition) {
                onImageAppeared?.invoke(position)
            }
        } else {
            // Without fake items, the 0-based page index is shifted to a 1-based counter value.
            val pos = position + 1
            photoCounter.text = pos.toString()
            onImageSelected?.invoke(pos)
        }
    }

}
