/*
 * Opens the reactions list for an activity by routing to a path built from the activity id.
 */
package com.rensavik.android.activity.feeds

import android.view.View
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.models.net.response.Activities

internal class ReactionsLinkClickListener(private val adapter: SingleActivityActivity.ActivityCommentsAdapter, private val activityItem: SingleActivityActivity.ActivityItem, private val activity: Activities.Activity) : View.OnClickListener {
	override fun onClick(view: View) {
		val singleActivityDelegate = adapter.singleActivityDelegateWeakReference.get()
		// For an activity with id 42 the route is /activities/42/reactions, and the activity
		// itself goes along as the related object.
		singleActivityDelegate?.onRouterUrlClick("/activities/${activity.id}/reactions", TimelineFeedAdapter.RouterUrlClickKind.Generic(activity.activityType), activity)
	}
}
