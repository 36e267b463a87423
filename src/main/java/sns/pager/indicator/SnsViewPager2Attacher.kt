/*
 * Routes the inherited indicator update through an open overload that takes the adapter and pager
 * as parameters, so subclasses can change how the dot count and position are worked out.
 */
package sns.pager.indicator

import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
abstract class SnsViewPager2Attacher : UpstreamViewPager2AttacherCopy() {
    open fun updateIndicatorDotsAndPosition(indicator: ScrollingPagerIndicator, attachedAdapter: RecyclerView.Adapter<*>, pager: ViewPager2) {
        val itemsCount = attachedAdapter.itemCount
        val currentItem = pager.currentItem

        // By default there is one dot per adapter item, with the pager's current item selected.
        indicator.setDotCount(itemsCount)
        indicator.setCurrentPosition(currentItem)
    }

    final override fun updateIndicatorDotsAndPosition(indicator: ScrollingPagerIndicator) {
        updateIndicatorDotsAndPosition(indicator, attachedAdapter, pager)
    }

}
