/*
 * Forwards a tap on a photo to the adapter's delegate together with the activity it belongs to and
 * the member who owns it.
 */
package com.rensavik.android.activity.feeds

import android.view.View
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.Photo

internal class PhotoClickListener(
		private val adapter: SingleActivityActivity.ActivityCommentsAdapter,
		private val activity: Activities.Activity,
		private val photo: Photo,
		private val member: MemberList.MemberSearchResult) : View.OnClickListener {
	override fun onClick(view: View) {
		// If get() returns null, the safe call drops the tap.
		val singleActivityDelegate = adapter.singleActivityDelegateWeakReference.get()
		singleActivityDelegate?.onPhotoClick(activity, photo, member)
	}
}
