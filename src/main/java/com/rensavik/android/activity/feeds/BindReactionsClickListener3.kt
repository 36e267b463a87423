/*
 * Forwards a tap on a reaction control to the adapter's delegate as a reaction click for the bound
 * activity.
 */
package com.rensavik.android.activity.feeds

import android.view.View
import com.rensavik.android.models.net.response.Activities

internal class BindReactionsClickListener3(private val adapter: SingleActivityActivity.ActivityCommentsAdapter, private val activity: Activities.Activity) : View.OnClickListener {
	override fun onClick(view: View) {
		// get() may return null, and the safe call below then drops the click without any effect.
		val singleActivityDelegate = adapter.singleActivityDelegateWeakReference.get()
		singleActivityDelegate?.onReactionClicked(activity)
	}
}
