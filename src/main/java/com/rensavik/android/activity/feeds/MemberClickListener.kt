/*
 * Opens a member's route when a member row is tapped, passing the tapped member along as the
 * related object.
 */
package com.rensavik.android.activity.feeds

import android.view.View
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.MemberList
import java.util.Locale
import javax.support.v8.lang.LongCompat

internal class MemberClickListener(
		private val adapter: SingleActivityActivity.ActivityCommentsAdapter,
		private val memberWrapper: MemberList.MemberWrapper,
		private val activity: Activities.Activity) : View.OnClickListener {
	override fun onClick(v: View) {
		val member = memberWrapper.member
		// assert only checks when JVM assertions are enabled, so the !! below throws on a null id.
		assert(member.id != null)

		val singleActivityDelegate = adapter.singleActivityDelegateWeakReference.get()
		// The id is written as an unsigned decimal into /members/<id>, and Locale.US keeps the
		// digits in ASCII.
		singleActivityDelegate?.onRouterUrlClick(String.format(Locale.US, "/members/%s", LongCompat.toUnsignedString(member.id!!)), TimelineFeedAdapter.RouterUrlClickKind.Generic(activity.activityType), member)
	}
}
