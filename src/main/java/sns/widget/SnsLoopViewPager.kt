/*
 * Makes any pager adapter loop. When there are two or more pages, it adds a copy of the last page
 * before the first and a copy of the first page after the last. Whenever the pager settles on one
 * of these copies, it jumps without animation to the real page at the other end. Callers use only
 * inner-adapter positions: setCurrentItem adds the one-page shift, and getCurrentItem, getAdapter
 * and the forwarded listener calls remove it again. One internal listener, registered on the
 * superclass, performs the jumps and passes translated events to a single outer listener. Touch
 * handling adds per-direction swipe limits and refuses to start a drag while a scroll is still
 * running.
 */
package sns.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class SnsLoopViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {
    /**
     * Holds the X of the last ACTION_DOWN; isSwipeAllowed measures the move direction against it.
     */
    private var initialXValue = 0f
    /**
     * Stays null until a non-null adapter is set; while it is null, setCurrentItem does nothing
     * and getCurrentItem reports 0.
     */
    private var loopPagerAdapterWrapper: SnsLoopViewPagerAdapter? = null
    /**
     * Both directions are allowed by default; once NONE is added, every swipe is blocked whatever
     * else the set holds.
     */
    private val allowedSwipeDirectionList: MutableSet<SwipeDirection> =
        mutableSetOf(SwipeDirection.LEFT, SwipeDirection.RIGHT)
    /**
     * Only one outer listener is kept; a later addOnPageChangeListener call replaces it.
     */
    private var outerPageChangeListener: OnPageChangeListener? = null
    /**
     * Holds the last state reported by the superclass; onInterceptTouchEvent intercepts only while
     * this is idle.
     */
    private var lastScrollState = 0

    init {
        // Registered through super because this class's own addOnPageChangeListener only stores
        // the outer listener.
        super.addOnPageChangeListener(object : OnPageChangeListener {
            // Holds the offset from the previous onPageScrolled call; an edge jump needs two zero
            // offsets in a row on a copy page.
            private var previousOffset = -1f

            // Holds the last logical position forwarded as selected; it starts at -1 so the first
            // selection always gets through.
            private var previousPosition = -1f

            override fun onPageScrollStateChanged(state: Int) {
                lastScrollState = state
                val wrapper = loopPagerAdapterWrapper
                if (wrapper != null) {
                    // Raw position in the wrapped adapter, including the extra edge pages
                    val position = super@SnsLoopViewPager.getCurrentItem()
                    val wrapperPosition = wrapper.toWrapperPosition(position)
                    // Example with three inner pages, where raw 0..4 map to 2,0,1,2,0: settling on
                    // raw 4 gives logical 0, and setCurrentItem(0) moves to raw 1; settling on raw
                    // 0 moves to raw 3.
                    if (state == SCROLL_STATE_IDLE &&
                        (position == 0 || position == wrapper.count - 1)
                    ) {
                        setCurrentItem(
                            item = wrapperPosition,
                            smoothScroll = false,
                        )
                    }
                }
                outerPageChangeListener?.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                val wrapper = loopPagerAdapterWrapper
                if (wrapper != null) {
                    val wrapperPosition = wrapper.toWrapperPosition(position)

                    // Force move to selected item when it is either the left-most or right-most item.
                    if (
                        (
                                positionOffset == 0f &&
                                        previousOffset == 0f &&
                                        (position == 0 || position == wrapper.count - 1)
                                )
                    ) {
                        setCurrentItem(
                            item = wrapperPosition,
                            smoothScroll = false,
                        )
                    }
                    previousOffset = positionOffset
                    // The last logical page covers both of its raw copies, and its fractional
                    // offset is never passed on: the listener sees the last page until the drag
                    // passes halfway, then page 0.
                    if (wrapperPosition != wrapper.innerCount - 1) {
                        outerPageChangeListener?.onPageScrolled(
                            wrapperPosition,
                            positionOffset,
                            positionOffsetPixels,
                        )
                    } else {
                        if (positionOffset > 0.5) {
                            outerPageChangeListener?.onPageScrolled(
                                0,
                                0f,
                                0,
                            )
                        } else {
                            outerPageChangeListener?.onPageScrolled(
                                wrapperPosition,
                                0f,
                                0,
                            )
                        }
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                val wrapper = loopPagerAdapterWrapper
                if (wrapper != null) {
                    val wrapperPosition = wrapper.toWrapperPosition(position)
                    // An edge jump selects the same logical page twice (for example raw 4 and then
                    // raw 1 both give 0), so repeats are dropped.
                    if (previousPosition == wrapperPosition.toFloat()) {
                        return
                    }
                    previousPosition = wrapperPosition.toFloat()
                    outerPageChangeListener?.onPageSelected(wrapperPosition)
                }
            }
        })
    }

    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        this.outerPageChangeListener = listener
    }

    /**
     * Callers get the inner adapter, never the looping wrapper.
     */
    override fun getAdapter(): PagerAdapter? = loopPagerAdapterWrapper?.innerAdapter

    override fun getCurrentItem(): Int {
        val wrapper = loopPagerAdapterWrapper
        if (wrapper != null) {
            // toWrapperPosition shifts the raw index back, so the edge copies report their real
            // page.
            val position = super.getCurrentItem()
            return wrapper.toWrapperPosition(position)
        }
        return 0
    }

    fun isSwipeAllowed(event: MotionEvent): Boolean {
        if (allowedSwipeDirectionList.contains(SwipeDirection.NONE)) {
            return false
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            initialXValue = event.x
            return true
        }

        if (event.action == MotionEvent.ACTION_MOVE) {
            val diffX: Float = event.x - initialXValue
            // A positive diffX means the finger moved right, toward the previous page; this is
            // refused on logical page 0, so dragging cannot wrap backwards from the first page.
            if (diffX > 0 && allowedSwipeDirectionList.contains(SwipeDirection.RIGHT)) {
                // swipe from left to right detected
                return currentItem != 0
            } else if (diffX < 0 && allowedSwipeDirectionList.contains(SwipeDirection.LEFT)) {
                // swipe from right to left detected
                return true
            }
            // A move with no horizontal change, or in a direction missing from the set, is
            // refused.
            return false
        }
        // Up, cancel and all other actions pass through.
        return true
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        when {
            // A new drag is not intercepted until the previous scroll has settled.
            isSwipeAllowed(event) && lastScrollState == SCROLL_STATE_IDLE ->
                super.onInterceptTouchEvent(event)

            else -> false
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val wrapper = loopPagerAdapterWrapper
        val count = wrapper?.innerCount ?: 0

        return when {
            // Touches are ignored until the adapter has at least one page.
            isSwipeAllowed(event) && count > 0 -> super.onTouchEvent(event)
            else -> false
        }
    }

    fun removeAllowedSwipeDirection(direction: SwipeDirection) {
        allowedSwipeDirectionList.remove(direction)
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        // A null adapter is ignored, and the previous wrapper stays in place.
        if (adapter != null) {
            loopPagerAdapterWrapper = SnsLoopViewPagerAdapter(adapter)
            super.setAdapter(loopPagerAdapterWrapper)
            // Starts on logical page 0, which is raw index 1 when copies exist.
            setCurrentItem(
                item = 0,
                smoothScroll = false,
            )
        }
    }

    fun setAllowedSwipeDirection(direction: SwipeDirection) {
        allowedSwipeDirectionList.add(direction)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        val wrapper = loopPagerAdapterWrapper
        if (wrapper != null) {
            super.setCurrentItem(
                if (wrapper.innerCount > 1) {
                    item + 1
                } else {
                    item
                },
                smoothScroll,
            )
        }
    }

    override fun setCurrentItem(item: Int) {
        // Compares logical positions, so asking for the page already shown does nothing; any other
        // target scrolls smoothly.
        if (currentItem != item) {
            setCurrentItem(
                item = item,
                smoothScroll = true,
            )
        }
    }

    /**
     * RIGHT and LEFT describe the direction the finger moves, not the page direction; NONE blocks
     * all swiping.
     */
    enum class SwipeDirection {
        RIGHT, LEFT, NONE
    }
}
