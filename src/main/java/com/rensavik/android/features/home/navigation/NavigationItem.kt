/*
 * Maps each navigation destination to its menu item id, the activity to launch and a tab index. It
 * keeps an active flag and a badge as mutable state on the enum constants, so every caller shares
 * them.
 */
package com.rensavik.android.features.home.navigation

import android.support.design.widget.NavigationBadge

import com.rensavik.android.R
import com.rensavik.android.activity.feeds.FeedPostMomentActivity
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.features.vls.activities.LiveFeedTabsActivity

enum class NavigationItem(
    val menuItemId: Int,
    val classToLaunch: Class<*>,
    val index: Int = 0,
    var navigationBadge: NavigationBadge = NavigationBadge.NoBadge
) {
    HOME(R.id.feed_nav_item, HomeActivity::class.java, 0),
    /**
     * HOME and FEED have the same menu id, activity and index.
     */
    FEED(R.id.feed_nav_item, HomeActivity::class.java, 0),
    DISCOVER(R.id.discover_nav_item, HomeActivity::class.java, 1),
    INBOX(R.id.inbox_nav_item, HomeActivity::class.java, 3),
    MY_PROFILE(R.id.profile_nav_item, HomeActivity::class.java, 4),
    POST_MOMENT(R.id.moment_nav_item, FeedPostMomentActivity::class.java, 2),
    VLS(R.id.vls_nav_item, LiveFeedTabsActivity::class.java, 2);

    private var isActive = false
    fun isActive() = this.isActive
    fun isNotActive() = !this.isActive

    // Activating one of the main tabs deactivates the others.
    fun setActive(active: Boolean) {
        this.isActive = active
        if (active){
            // Activating any constant clears every tab in this list except itself. HOME,
            // POST_MOMENT and VLS are not listed, so this method never clears their flags.
            val otherTabs = arrayOf(FEED, DISCOVER, INBOX, MY_PROFILE)
            otherTabs.forEach {
                if (it != this) {
                    // The recursive call passes false, so it skips this block and does not recurse
                    // further.
                    it.setActive(false)
                }
            }
        }
    }

    companion object
}
