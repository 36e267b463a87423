package io.wondrous.sns.util.fragments.tabs

import com.google.android.material.tabs.TabLayout

/**
 * A tab listener that ignores every change; subclasses override the ones they need.
 */
open class OnTabSelectedListenerStub : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Not needed by default.
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Not needed by default.
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // Not needed by default.
    }
}
