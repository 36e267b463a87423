/*
 * Callback for a row's view-all card click, receiving category args and tracker.
 */
package io.wondrous.sns.feed2

import io.wondrous.sns.feed2.discover.DiscoverCategoryArgs
import io.wondrous.sns.tracker.SnsTracker

interface DiscoverLiveFeedListener {
    fun onViewAllClicked(args: DiscoverCategoryArgs, tracker: SnsTracker)
}
