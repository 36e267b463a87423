/*
 * Applies a new toolbar placement in four steps. It first updates or rebuilds the pager's tabs,
 * then selects a tab, then records a tab-click event, and finally hands the placement to the feed
 * menu. The tab-switched listener is detached while the tabs change and reattached afterwards. The
 * shared nextTab reference is read and cleared in one step, so a pending tab is applied at most
 * once. The saved process id tells a restart after process death apart from a fresh start.
 */
package io.wondrous.sns.feed2

import android.os.Bundle
import androidx.core.util.Consumer
import com.meetme.util.android.Bundles
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.feed2.model.LiveFeedToolbarPlacement
import io.wondrous.sns.tracking.TrackingEvent
import java.util.concurrent.atomic.AtomicReference

class LiveFeedTabsFragmentPlacementConsumer(
    private val fragment: LiveFeedTabsFragment,
    private val nextTab: AtomicReference<LiveFeedTab?>,
    private val savedInstanceState: Bundle?
) : Consumer<Any> {
    override fun accept(t: Any) {
        val placement = t as LiveFeedToolbarPlacement
        val tabLayout = fragment.mTabLayout
        val tabSwitchedListener = fragment.mTabSwitchedListener
        // Detached so that selection changes made while tabs are rebuilt or switched below do not
        // reach the tab-switched callback.
        tabLayout.removeOnTabSelectedListener(tabSwitchedListener)
        val liveFeedTabs = placement.liveFeedTabs
        val currentTabs = fragment.mCurrentTabs
        // The set-style comparison ignores order. For example, current [A,B] against new [B,A]
        // only updates the adapter, while new [A,C] builds a new adapter. When current is empty,
        // as on the first call, the existing adapter is always reused.
        if (currentTabs.isNotEmpty()
            && (!currentTabs.containsAll(liveFeedTabs) || !liveFeedTabs.containsAll(currentTabs))
        ) {
            val adapter = LiveFeedTabsAdapter(fragment.childFragmentManager, fragment.context)
            fragment.mAdapter = adapter
            adapter.setTabs(liveFeedTabs)
            fragment.mPager.adapter = fragment.mAdapter
            fragment.setupTabLayout()
        } else {
            fragment.mAdapter.setTabs(liveFeedTabs)
        }
        // currentTabs holds the last applied list, which the next placement is compared against.
        currentTabs.clear()
        currentTabs.addAll(liveFeedTabs)
        fragment.mTabLayout.addOnTabSelectedListener(tabSwitchedListener)
        // Clears the shared value so a later placement does not reapply the same pending tab.
        val pendingTab = nextTab.getAndSet(null)
        val intent = fragment.requireActivity().intent
        // A value of 0 means there is no saved state; any nonzero pid that differs from the
        // current one means the process was recreated.
        val savedProcessId = savedInstanceState?.getInt(LiveFeedTabsFragment.STATE_PROCESS_ID, 0) ?: 0
        val myPid = android.os.Process.myPid()
        // After a process restart the saved tab wins over the starting tab extra
        if (savedProcessId != 0 && savedProcessId != myPid) {
            if (pendingTab != null) {
                fragment.switchToTab(pendingTab)
            } else {
                // The extra is removed once read so that it is applied only once.
                val startingTab = intent.getSerializableExtra("extra_starting_tab") as LiveFeedTab?
                intent.removeExtra("extra_starting_tab")
                if (startingTab != null && startingTab != LiveFeedTab.UNKNOWN) {
                    fragment.switchToTab(startingTab)
                }
            }
        } else {
            // On a fresh start, or in the same process, the launch extra takes priority over a
            // pending tab.
            val startingTab = intent.getSerializableExtra("extra_starting_tab") as LiveFeedTab?
            intent.removeExtra("extra_starting_tab")
            if (startingTab != null && startingTab != LiveFeedTab.UNKNOWN) {
                fragment.switchToTab(startingTab)
            } else if (pendingTab != null) {
                fragment.switchToTab(pendingTab)
            }
        }
        val selectedTab = fragment.mViewModel.mSelectedTab.value
        val builder = Bundles.Builder()
        val trackingBundle = builder.bundle
        // fromTab may be null when no pending tab was set; toTab is whatever the view model holds
        // after the switch above.
        trackingBundle.putSerializable("fromTab", pendingTab)
        trackingBundle.putSerializable("toTab", selectedTab)
        fragment.mTracker.track(TrackingEvent.FEED_TAB_CLICKED, builder.build())
        fragment.mFeedMenuView.setupPlacements(placement)
    }
}
