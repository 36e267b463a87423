/*
 * Adapts the ViewPager2 indicator to ProfileEditModulePagerAdapter by translating pager positions
 * into indicator positions and taking the dot count from the adapter instead of its item count.
 * Any other adapter falls back to the base attacher's behaviour.
 */
package sns.profile.edit.page.view

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import sns.pager.indicator.SnsViewPager2Attacher
import sns.profile.edit.page.adapter.ProfileEditModulePagerAdapter

/**
 * ViewPager2 to [ScrollingPagerIndicator] attacher that takes the dot count and positions
 * from [ProfileEditModulePagerAdapter] when it is attached
 */
class ProfilePagerIndicatorAttacher: SnsViewPager2Attacher() {

    override fun updateIndicatorOnPagerScrolled(indicator: ScrollingPagerIndicator?, position: Int, ratio: Float) {
        var adjustedPosition = position
        val adapter = attachedAdapter
        if (adapter is ProfileEditModulePagerAdapter) {
            adjustedPosition = adapter.getAdjustedIndicatorPosition(position)
        }

        // A -1 from the adapter skips the update, so the indicator stays where it was for that
        // scroll.
        if (adjustedPosition != -1) {
            super.updateIndicatorOnPagerScrolled(indicator, adjustedPosition, ratio)
        }
    }

    override fun updateIndicatorDotsAndPosition(
        indicator: ScrollingPagerIndicator,
        adapter: RecyclerView.Adapter<*>,
        pager: ViewPager2
    ) {
        if (adapter is ProfileEditModulePagerAdapter) {
            // The dot count comes from the adapter's indicator count rather than its item count,
            // so dots and pages may differ in number.
            indicator.setDotCount(adapter.getItemCountWithIndicators())

            val position = adapter.getAdjustedIndicatorPosition(pager.currentItem)

            // As with scrolling, -1 leaves the current dot unchanged, though the dot count above
            // is still applied.
            if (position != -1) {
                indicator.setCurrentPosition(position)
            }
        } else {
            super.updateIndicatorDotsAndPosition(indicator, adapter, pager)
        }
    }
}
