package com.rensavik.android.adapter

import android.view.View
import com.rensavik.android.models.net.response.Activities

/**
 * Click listener for an activity header: forwards [routeUrl] to the feed delegate as a
 * [TimelineFeedAdapter.RouterUrlClickKind.Thumbnail] click for the activity's type.
 */
internal class HeaderRouteClick(
    private val routeUrl: String,
    private val adapter: TimelineFeedAdapter<*>,
    private val activityItem: TimelineFeedActivityItem,
    private val activity: Activities.Activity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The whole activity goes along as payload and its type picks the Thumbnail kind; with no
        // live delegate the click is dropped.
        adapter.feedDelegateWeakReference.get()?.onRouterUrlClick(
            routeUrl,
            TimelineFeedAdapter.RouterUrlClickKind.Thumbnail(activity.activityType),
            activity,
        )
    }
}
