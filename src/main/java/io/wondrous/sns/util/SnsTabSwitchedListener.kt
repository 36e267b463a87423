/*
 * Reports a switch only by pairing the tab from the latest unselect callback with the tab in the
 * next select callback, so reselection and a select with no preceding unselect report nothing.
 */
package io.wondrous.sns.util

import com.google.android.material.tabs.TabLayout

/**
 * Replace of [TabLayout.OnTabSelectedListener], calls [onTabChanged] only when the user selects
 * a different tab, not the "same" tab (ignoring scroll/parent changes, etc)
 */
abstract class SnsTabSwitchedListener : TabLayout.OnTabSelectedListener {

    @Volatile
    var lastUnselectedTab: TabLayout.Tab? = null

    abstract fun onTabChanged(fromTab: TabLayout.Tab, toTab: TabLayout.Tab)

    final override fun onTabReselected(tab: TabLayout.Tab?) {
        lastUnselectedTab = null
    }

    final override fun onTabSelected(tab: TabLayout.Tab?) {
        val fromTab = lastUnselectedTab
        // Cleared before the checks so that a rejected pair cannot carry over into a later
        // selection.
        lastUnselectedTab = null

        val validRange = 0 until (tab?.parent?.tabCount ?: 0)
        if (fromTab == null || tab == null || fromTab == tab || fromTab.position == tab.position) return
        if (fromTab.parent == null || tab.parent == null || fromTab.parent != tab.parent) return
        // A position outside 0 until the parent's tab count, such as a negative one, rejects the
        // pair.
        if (fromTab.position !in validRange || tab.position !in validRange) return

        onTabChanged(fromTab, tab)
    }

    final override fun onTabUnselected(tab: TabLayout.Tab?) {
        lastUnselectedTab = tab
    }
}
