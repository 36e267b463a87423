/*
 * Handles a tap on a story link by routing the tapped string through the delegate.
 */
package com.rensavik.android.activity.feeds

import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.models.net.response.Activities

internal class StoryLinkClickHandler(private val adapter: SingleActivityActivity.ActivityCommentsAdapter, private val activity: Activities.Activity) : (String) -> Unit {
	override fun invoke(string: String) {
		val singleActivityDelegate = adapter.singleActivityDelegateWeakReference.get()
		// The route is tagged with the activity type, and the activity is passed as the related
		// object; the click is dropped if get() returns null.
		singleActivityDelegate?.onRouterUrlClick(string, TimelineFeedAdapter.RouterUrlClickKind.Generic(activity.activityType), activity)
	}
}
