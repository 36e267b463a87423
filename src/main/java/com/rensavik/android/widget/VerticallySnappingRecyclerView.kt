package com.rensavik.android.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn

/**
 * A vertical recycler view that snaps to one page at a time, like a pager, and reports each page
 * change to its [PageChangedListener].
 */
class VerticallySnappingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface PageChangedListener {
        fun onPageChanged(old: Int, index: Int)
    }

    private val snapHelper = PagerSnapHelper()
    private var pageChangedListener: PageChangedListener? = null

    /**
     * The page in view, or NO_POSITION before the first layout.
     */
    var currentPage: Int = NO_POSITION
        private set

    init {
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentPage()
                }
            }
        })
    }

    /**
     * The screen this gallery belongs to ("Guy", "Place" or "Event"); when set, each page the user
     * swipes to is logged as that screen's Swipe event.
     */
    private var analyticsScreenName: String? = null

    fun setAnalyticsScreenName(name: String?) {
        analyticsScreenName = name
    }

    fun setOnPageChangedListener(listener: PageChangedListener?) {
        pageChangedListener = listener
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        currentPage = position
    }

    private fun updateCurrentPage() {
        val manager = layoutManager ?: return
        val snapView = snapHelper.findSnapView(manager) ?: return
        val page = manager.getPosition(snapView)
        if (page != NO_POSITION && page != currentPage) {
            val old = currentPage
            currentPage = page
            logSwipe()
            pageChangedListener?.onPageChanged(old, page)
        }
    }

    /**
     * Pages are laid out top to bottom unless a layout manager was set.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    private fun logSwipe() {
        when (analyticsScreenName) {
            "Guy" -> Analytics.log(EventIn.Guy.Swipe())
            "Place" -> Analytics.log(EventIn.Place.Swipe())
            "Event" -> Analytics.log(EventIn.HornetEvent.Swipe())
        }
    }
}
