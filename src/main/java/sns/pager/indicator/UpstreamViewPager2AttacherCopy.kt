/*
 * Binds a ScrollingPagerIndicator to a ViewPager2. attachToPager reads the pager's adapter and
 * sets the dots once. It then registers an adapter observer that reattaches the indicator and a
 * page callback that passes on scroll offsets and sets the dots again after a selection made while
 * idle. detachFromPager unregisters both from the adapter and pager captured at attach time.
 */
package sns.pager.indicator

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ru.tinkoff.scrollingpagerindicator.AbstractViewPagerAttacher
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * The scrolling pager indicator's ViewPager2 attacher, with the adapter and pager readable by
 * subclasses and the dots update open to them.
 */
abstract class UpstreamViewPager2AttacherCopy : AbstractViewPagerAttacher<ViewPager2>() {

    protected lateinit var attachedAdapter: RecyclerView.Adapter<*>
        private set

    protected lateinit var pager: ViewPager2
        private set

    private var dataSetObserver: RecyclerView.AdapterDataObserver? = null

    private var onPageChangeListener: ViewPager2.OnPageChangeCallback? = null

    override fun attachToPager(indicator: ScrollingPagerIndicator, pager: ViewPager2) {
        // Throws before any field is set, so a pager without an adapter leaves the attacher
        // untouched.
        attachedAdapter = pager.adapter
            ?: throw IllegalStateException("Set adapter before call attachToPager() method")
        this.pager = pager

        // Set before the callbacks are registered, so the dots start at the pager's current item.
        updateIndicatorDotsAndPosition(indicator)

        dataSetObserver = object : RecyclerView.AdapterDataObserver() {
            // Only onChanged is overridden, so item-range notifications alone do not reattach the
            // indicator.
            override fun onChanged() {
                indicator.reattach()
            }
        }.also(attachedAdapter::registerAdapterDataObserver)

        onPageChangeListener = object : ViewPager2.OnPageChangeCallback() {
            // A page selected by a drag is already shown by the scroll updates
            private var idleState = true

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateIndicatorOnPagerScrolled(indicator, position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                if (idleState) {
                    updateIndicatorDotsAndPosition(indicator)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Dragging and settling both clear this. A selection during either is left to
                // onPageScrolled, while a selection that arrives in the idle state redraws the
                // dots.
                idleState = state == ViewPager2.SCROLL_STATE_IDLE
            }
        }.also(pager::registerOnPageChangeCallback)
    }

    override fun detachFromPager() {
        // Clearing the fields afterwards makes a second detach do nothing.
        dataSetObserver?.let(attachedAdapter::unregisterAdapterDataObserver)
        onPageChangeListener?.let(pager::unregisterOnPageChangeCallback)
        dataSetObserver = null
        onPageChangeListener = null
    }

    /**
     * Runs at attach and on each idle selection.
     */
    protected open fun updateIndicatorDotsAndPosition(indicator: ScrollingPagerIndicator) {
        indicator.setDotCount(attachedAdapter.itemCount)
        indicator.setCurrentPosition(pager.currentItem)
    }
}
