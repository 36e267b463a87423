/*
 * Reacts to each broadcaster info decoration by choosing a background for the broadcaster info
 * container from the broadcast mode. Next-date modes pick a blind-date or next-date drawable, and
 * guest modes resolve a theme attribute. A default broadcast with an active timed boost gets a
 * boost drawable, and any other case gets the default drawable.
 */
package io.wondrous.sns

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.data.BroadcasterInfoDecoration
import io.wondrous.sns.consumables.views.SnsConsumablesBoostActivatedDrawable
import io.wondrous.sns.util.SnsTheme

import sns.core.R

class LiveBroadcastActivityHelperLambda162(val helper: LiveBroadcastActivityHelper,
										   val activity: AppCompatActivity) : Observer<BroadcasterInfoDecoration?> {
	override fun onChanged(decoration: BroadcasterInfoDecoration?) {
		val broadcastMode: BroadcastMode? = decoration!!.broadcastMode
		// -1 means there is no resource to apply; it stays -1 in next-date mode when no helper
		// exists yet, and in the boost case.
		@DrawableRes var resId = -1
		if (broadcastMode is BroadcastMode.NextDate) {
			val nextDateHelper = helper.mNextDateHelper
			resId = if (nextDateHelper != null) {
				if (nextDateHelper.activeGameFeatures.isBlindDateActive)
					R.drawable.sns_broadcaster_info_bg_blind_date
				else
					R.drawable.sns_broadcaster_info_bg_next_date
			} else {
				-1
			}
		} else if (broadcastMode is BroadcastMode.MultiGuest) {
			resId = SnsTheme.resolveAttribute(helper.mActivity, R.attr.snsBroadcastMultiGuestHostHeaderBg).resourceId
		} else if (broadcastMode is BroadcastMode.SingleGuest && broadcastMode.isLargeGuestDisplay) {
			resId = SnsTheme.resolveAttribute(helper.mActivity, R.attr.snsBroadcastGuestLargeHostHeaderBg).resourceId
		} else if (broadcastMode is BroadcastMode.Default && decoration.isStreamerTimedBoostActive) {
			// The drawable is set directly and resId stays -1, so the resource step below does not
			// overwrite it.
			helper.mBroadcasterInfoContainer.background = SnsConsumablesBoostActivatedDrawable(activity)
		} else {
			resId = R.drawable.sns_broadcaster_info_bg_default
		}
		if (resId != -1) {
			helper.mBroadcasterInfoContainer.setBackgroundResource(resId)
		}
	}

}
