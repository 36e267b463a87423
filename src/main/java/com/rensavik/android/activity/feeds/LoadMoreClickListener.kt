/*
 * Requests the previous page of comments when the load-more row is tapped.
 */
package com.rensavik.android.activity.feeds

import android.view.View

internal class LoadMoreClickListener(
		private val adapter: SingleActivityActivity.ActivityCommentsAdapter,
		private val loadItem: SingleActivityActivity.LoadItem) : View.OnClickListener {
	override fun onClick(view: View) {
		// The button stays disabled until the presenter runs the callback, so repeated taps cannot
		// start overlapping page fetches.
		loadItem.loadText.isEnabled = false
		adapter.screen.presenter.onFetchPreviousCommentsPageClicked {
			loadItem.loadText.isEnabled = true
		}
	}
}
