/*
 * Handles a tap on linkified text by passing the matched string to the delegate's router as a
 * generic click tagged with the stored activity type and no related object.
 */
package com.rensavik.android.activity.feeds

import com.rensavik.android.adapter.TimelineFeedAdapter

internal class LinkifyClickHandler(
		private val adapter: SingleActivityActivity.ActivityCommentsAdapter,
		private val activityType: String): (String) -> Unit {
	override fun invoke(string: String) {
		val singleActivityDelegate = adapter.singleActivityDelegateWeakReference.get()
		singleActivityDelegate?.onRouterUrlClick(string, TimelineFeedAdapter.RouterUrlClickKind.Generic(activityType), null)
	}
}
