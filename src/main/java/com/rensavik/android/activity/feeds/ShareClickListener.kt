/*
 * Shares an activity by wrapping it in a ShareObject and handing it to the delegate's share
 * action.
 */
package com.rensavik.android.activity.feeds

import android.view.View
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.response.Activities

internal class ShareClickListener(private val adapter: SingleActivityActivity.ActivityCommentsAdapter, private val activity: Activities.Activity) : View.OnClickListener {
	override fun onClick(view: View) {
		val singleActivityDelegate = adapter.singleActivityDelegateWeakReference.get()
		// ShareDoneCallback does nothing, so finishing a share leaves the screen unchanged.
		singleActivityDelegate?.onActivityShareClick(ShareObject.create(activity), ShareDoneCallback)
	}
}
