/*
 * Makes a photo pager wrap around: selecting the last or first page queues a jump to an inner
 * page. The jump waits in moveToPage until scrolling goes idle, and paging stays disabled while a
 * scroll settles.
 */
package io.wondrous.sns.util

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import io.wondrous.sns.ui.adapters.NotScrollableViewPager
import io.wondrous.sns.ui.adapters.PhotosAdapter

class PhotoPageChangeListener(val photoViewPager: NotScrollableViewPager, val photosAdapter: PhotosAdapter, val photoCounter: TextView) : ViewPager.OnPageChangeListener {
    /**
     * -1 means no jump is pending.
     */
    var moveToPage = -1
    override fun onPageScrollStateChanged(state: Int) {
        val pager = photoViewPager
        when (state) {
            ViewPager.SCROLL_STATE_SETTLING -> pager.setPagingEnabled(false)
            ViewPager.SCROLL_STATE_IDLE -> {
                pager.setPagingEnabled(true)
                if (moveToPage != -1) {
                    pager.setCurrentItem(moveToPage, false)
                    moveToPage = -1
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        moveToPage = position
        when {
            // With count 5, position 4 queues page 1 and position 0 queues page 3; other positions
            // queue themselves.
            photosAdapter.count == position + 1 -> moveToPage = 1
            position == 0 -> moveToPage = photosAdapter.count - 2
        }
        photoCounter.text = "${moveToPage}"
    }

}
