package io.wondrous.sns.feed2

import androidx.paging.DataSource

/**
 * Clears the model's followed-user set whenever the paging data source it is attached to is
 * invalidated.
 */
internal class LiveFeedInvalidatedCallback(
    private val model: LiveFeedViewModel
) : DataSource.InvalidatedCallback {

    override fun onInvalidated() = model.mFollowedBroadcasts.clear()
}
