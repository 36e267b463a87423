/*
 * Adapts the timeline feed presenter for a story feed, so the refresh indicator stays visible
 * until the story details are flagged as loaded.
 */
package com.rensavik.android.discover.stories

import android.content.Context

import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.fragments.activity.TimelineFeedPresenter
import com.rensavik.android.fragments.activity.TimelineFeedView
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router

class StoryFeedPresenter(
  view: TimelineFeedView,
  router: Router,
  feedId: FeedId,
  context: Context,
  client: HornetApiClient = HornetApiClientImpl.getInstance(context),
) : TimelineFeedPresenter(view, router, feedId, context, client) {

  /**
   * Starts false, so this presenter never hides the refresh indicator until the flag is set to
   * true; being internal, code in the same module can set it.
   */
  internal var storyDetailsLoaded = false

  override fun hideRefreshingIndicatorInView() {
    // Keep the refreshing indicator visible until the story details have been loaded
    if (storyDetailsLoaded) {
      super.hideRefreshingIndicatorInView()
    }
  }
}
