/*
 * A ViewPager that asks a listener to load more pages when the user selects one of the last two
 * pages, and that can turn off paging by touch. The page-change listener added in init calls
 * onShouldLoadNextViewPage and stores its result in isLoading. It then reports the selected
 * position. A true isLoading blocks further load requests until onLoadingEnd is called. Touch
 * events reach ViewPager only while paging is enabled, and the two exception types it may throw
 * are logged and swallowed.
 */
package com.rensavik.android.views.profile

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import com.rensavik.android.commons.firebase.Crashlytics

class AutoloadingViewPager : ViewPager {

    private var listener: AutoloadingViewPagerListener? = null
    /**
     * True while a load request is pending; set from the listener's return value and cleared only
     * by onLoadingEnd.
     */
    private var isLoading = false
    /**
     * When false, both touch methods return false without calling ViewPager, so swipes neither
     * change pages nor get intercepted.
     */
    private var pagingEnabled = true

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * Call this when loading finishes, or no further load is ever requested.
     */
    fun onLoadingEnd() {
        isLoading = false
    }

    fun setListener(listener: AutoloadingViewPagerListener) {
        this.listener = listener
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.pagingEnabled = enabled
    }

    private fun init() {
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Without an adapter or a listener, selections are neither checked for loading nor
                // reported.
                if (adapter != null && listener != null) {
                    if (shouldTriggerLoadMore(position)) {
                        isLoading = listener!!.onShouldLoadNextViewPage()
                    }

                    listener!!.onViewPageSelected(position)
                }
            }

            private fun shouldTriggerLoadMore(pos: Int): Boolean {
                // With count 10, positions 8 and 9 trigger a load because 10 - 2 = 8 <= pos.
                return !isLoading && adapter != null && adapter!!.count - 2 <= pos
            }
        })
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (pagingEnabled) {
            // If ViewPager throws, the exception is logged and the event is reported unhandled by
            // returning false.
            try {
                return super.onTouchEvent(ev)
            } catch (e: IllegalArgumentException) {
                Crashlytics.logException(e)
                // Ignore exception
            } catch (e: IllegalStateException) {
                Crashlytics.logException(e)
                // Ignore exception
            }

        }

        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (pagingEnabled) {
            try {
                // Same handling as onTouchEvent: a caught exception is logged and false means the
                // event is not intercepted.
                return super.onInterceptTouchEvent(ev)
            } catch (e: IllegalArgumentException) {
                Crashlytics.logException(e)
                // Ignore exception
            } catch (e: IllegalStateException) {
                Crashlytics.logException(e)
                // Ignore exception
            }

        }

        return false
    }

    interface AutoloadingViewPagerListener {
        fun onShouldLoadNextViewPage(): Boolean
        fun onViewPageSelected(position: Int)
    }
}
