/*
 * Sets up the award controls on one activity item. If the activity does not accept awards, all
 * three views are hidden. Otherwise one give-award control and an award count are shown. Each tap
 * logs an analytics event and opens the matching bottom sheet for the activity id.
 */
package com.rensavik.android.features.awards

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.rensavik.android.analytics.AwardsEventLogger
import com.rensavik.android.commons.extensions.showGetAwardsBottomSheet
import com.rensavik.android.commons.extensions.showGiveAnAwardBottomSheet
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnimLong
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.utils.FirebaseRemoteConfigHelper

object AwardItemBinder {

    fun bind(
        fragmentActivity: FragmentActivity?,
        activity: Activities.Activity,
        viewHolder: AwardItemViewHolder,
        shouldUseGiveAwardText: Boolean = true
    ) {
        // A missing remote config counts as the flag being off.
        val newConfig = FirebaseRemoteConfigHelper.generalConfig?.isGiveAwardOnActivityFooterEnabled ?: false

        // A null acceptsAwards is treated the same as false.
        if (activity.acceptsAwards != true) {
            viewHolder.awardCountTextView?.visibility = View.GONE
            viewHolder.giveAwardLayout?.visibility = View.GONE
            viewHolder.awardImageView?.visibility = View.GONE
        } else {
            // The text layout is used only when both are true. For example, flag on but
            // shouldUseGiveAwardText false gives the image view.
            val giveAwardView = if (shouldUseGiveAwardText && newConfig) {
                viewHolder.giveAwardLayout
            } else {
                viewHolder.awardImageView
            }

            // Only the chosen view is made visible, and the other keeps whatever visibility it
            // already had.
            giveAwardView?.visibility = View.VISIBLE
            giveAwardView?.setOnClickListener { view ->
                view.clickAnimLong()
                AwardsEventLogger.feedTapOnGiveAward(activity.id)
                showGiveAnAwardBottomSheet(fragmentActivity, activity.id)
            }

            // A null total counts as 0, which hides the count. A total of 3 shows "3" and makes
            // the count tappable.
            val awardCount = activity.awardsInfo?.total ?: 0
            if (awardCount > 0) {
                viewHolder.awardCountTextView?.text = awardCount.toString()
                viewHolder.awardCountTextView?.visibility = View.VISIBLE
                viewHolder.awardCountTextView?.setOnClickListener { view ->
                    view.clickAnimLong()
                    AwardsEventLogger.feedTapOnGiveAwardList()
                    showGetAwardsBottomSheet(fragmentActivity, activity.id)
                }
            } else {
                viewHolder.awardCountTextView?.visibility = View.GONE
            }
        }
    }
}
