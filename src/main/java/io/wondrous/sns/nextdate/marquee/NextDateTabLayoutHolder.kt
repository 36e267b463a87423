/*
 * Builds and runs the next-date tab strip inside an app bar. On construction it rebuilds the tabs
 * from every NextDateTab value, clears the bottom margins of their icons, pads the outer tabs and
 * forwards selections to a TabListener. The tab layout and its bottom border are looked up in the
 * parent, so the parent's layout must contain both ids. animate fades the two views together.
 */
package io.wondrous.sns.nextdate.marquee

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import io.wondrous.sns.feed2.DateTabBottomBorder
import io.wondrous.sns.util.extensions.updatePadding
import io.wondrous.sns.util.fragments.tabs.OnTabSelectedListenerStub
import sns.core.R

class NextDateTabLayoutHolder(parent: AppBarLayout, val tabListener: TabListener) {

    val tabLayout: TabLayout = parent.findViewById(R.id.sns_next_date_tab_layout)
    val dateTabBottomBorder: DateTabBottomBorder = parent.findViewById(R.id.dateTabBottomBorder)

    fun interface TabListener {
        fun onTabChange(tab: NextDateTab)
    }

    init {
        // Clearing first stops tabs from the XML layout, or from an earlier holder on the same
        // view, from doubling the enum tabs.
        tabLayout.removeAllTabs()
        val space = tabLayout.resources.getDimensionPixelOffset(R.dimen.sns_next_date_tabs_padding)
        for (tab in NextDateTab.values()) {
            addTab(tab)
        }
        // Runs after the tabs are added, so that the icon views created for them are reached.
        removeImageViewMarginBottom(tabLayout)

        // The first child of a TabLayout is the strip holding one view per tab. With the two enum
        // tabs, the first gets left padding and the second gets right padding, so space sits only
        // at the outer edges.
        var tabsViewGroup = tabLayout.getChildAt(0) as ViewGroup
        val childCount = tabsViewGroup.childCount
        // A lone tab has no outer neighbour to space from, so all its padding is removed.
        if (childCount == 1) {
            val singleTab = tabsViewGroup.getChildAt(0)
            singleTab.setPadding(0, 0, 0, 0)
        } else if (childCount > 1) {
            for (i in 0 until childCount) {
                val view = tabsViewGroup.getChildAt(i)
                if (i == 0) {
                    view.updatePadding(paddingLeft = space)
                } else if (i == childCount - 1) {
                    view.updatePadding(paddingRight = space)
                } else {
                    view.setPadding(0, 0, 0, 0)
                }
            }
        }

        // Registered after the tabs are added, so the automatic selection of the first tab is not
        // reported to tabListener.
        tabLayout.addOnTabSelectedListener(object : OnTabSelectedListenerStub() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only tabs tagged with a NextDateTab, as addTab does, reach the listener. Any
                // other tab is ignored.
                tab.tag?.let {
                    if (it is NextDateTab) {
                        tabListener.onTabChange(it)
                    }
                }
            }
        })
    }


    /** Fades the sub tabs and their bottom border in, or out and away. */
    fun animate(visible: Boolean) {
        for (view in listOf(tabLayout, dateTabBottomBorder)) {
            // Cancelling the running fade first stops a pending GONE end action from hiding a view
            // that is being shown again.
            view.animate().cancel()
            if (visible) {
                view.visibility = View.VISIBLE
                view.animate().alpha(1f)
            } else {
                view.animate().alpha(0f).withEndAction { view.visibility = View.GONE }
            }
        }
    }

    private fun addTab(tab: NextDateTab) {
        val tabLayoutTab = tabLayout.newTab()
            .setText(tab.title)
            .setIcon(tab.icon)
            .apply {
                this.tag = tab
            }
        // Appends at the end and selects only the tab added while the count is still 0.
        tabLayout.addTab(tabLayoutTab, tabLayout.tabCount, tabLayout.tabCount == 0)
    }

    companion object {
        @JvmStatic
        fun removeImageViewMarginBottom(viewGroup: ViewGroup) {
            for (i in 0 until viewGroup.childCount) {
                val view = viewGroup.getChildAt(i)
                if (view is ViewGroup) {
                    removeImageViewMarginBottom(view)
                } else if (view is ImageView) {
                    val imLayoutParams = view.layoutParams
                    if (imLayoutParams is ViewGroup.MarginLayoutParams) {
                        imLayoutParams.bottomMargin = 0
                    }
                    view.layoutParams = imLayoutParams
                    view.requestLayout()
                }
            }
        }
    }

}
