/*
 * Builds one themed SafetyPledgePageView per position from pages and hands it to the pager. The
 * view itself is the item key, so isViewFromObject tests identity and destroyItem removes that
 * same view. pages and showBackgroundCheckText are read when a page is created, so changes reach
 * pages only when they are re-created.
 */
package com.selvetor.safety

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewpager.widget.PagerAdapter
import io.wondrous.sns.theme.resolveAttribute
import sns.core.R

internal class SafetyPledgePageAdapter(
        private val listener: SafetyPledgePageView.SafetyPledgePagerListener,
        private val appName: String) : PagerAdapter() {

    var pages: List<SafetyPledgePage> = emptyList()

    var showBackgroundCheckText: Boolean = false

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context!!
        val theme = resolveAttribute(R.attr.snsSafetyPledgeStyle, R.style.Sns_SafetyPledge_Default, context)
        val wrapper = ContextThemeWrapper(context, theme)
        val page = pages[position]
        val view = SafetyPledgePageView(wrapper, page, appName)
        view.setBackgroundCheckTextEnabled(showBackgroundCheckText)
        view.setButtonListener(listener)
        // when we don't *have* an intro page we need to make sure we don't count it
        val currentPage = position + if (pages.contains(SafetyPledgePage.INTRO)) 0 else 1
        val totalPages = pages.size +
                if (pages.contains(SafetyPledgePage.INTRO)) -1 else 0
        val progress = view.progress
        progress?.text = view.resources.getString(R.string.sns_safety_pledge_progress, currentPage, totalPages)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }
}
