/*
 * Binds the award and moment-boost controls of a feed item's view holder. Award views are shown or
 * hidden from the activity's acceptsAwards flag and the remote general config. The boost button is
 * set up only when a fragment activity is given. For an activity the user owns that accepts boosts
 * while the client has the feature, the boost button takes the award layout's place. Award clicks
 * open the give-award overlay through one listener factory.
 */
package com.rensavik.android.features.feed

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.awards.AwardItemViewHolder
import com.rensavik.android.features.boost.boost_moment.BoostMomentBinder
import com.rensavik.android.features.boost.boost_moment.BoostMomentButtonViewModel
import com.rensavik.android.features.boost.boost_moment.CustomBoostMomentButton
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.commons.extensions.setOnClick

object FeedBoostOrAwardBinder {
    @JvmStatic
    fun bind(
        fragmentActivity: FragmentActivity?,
        activity: Activities.Activity,
        viewHolder: AwardItemViewHolder,
        boostMomentSource: String
    ) {
        // A missing general config counts as the footer option being off, so the award is then
        // offered through the image view.
        val generalConfigAndroid = FirebaseRemoteConfigHelper.getGeneralConfig()
        val giveAwardOnActivityFooterEnabled =
            generalConfigAndroid?.isGiveAwardOnActivityFooterEnabled ?: false

        // Null or false both hide all three award views.
        if (activity.acceptsAwards != true) {
            viewHolder.awardCountTextView?.visibility = View.GONE
            viewHolder.giveAwardLayout?.visibility = View.GONE
            viewHolder.awardImageView?.visibility = View.GONE
        } else {
            viewHolder.view.findViewById<View>(R.id.awardLayout)?.visibility = View.VISIBLE
            val givesAwardAsImage = !giveAwardOnActivityFooterEnabled
            // Only one of the two award entry points is made visible here; the other one's
            // visibility is not changed by this call.
            val imageView = if (givesAwardAsImage) viewHolder.awardImageView else viewHolder.giveAwardLayout
            imageView?.visibility = View.VISIBLE
            imageView?.setOnClickListener(getAwardClickListener(fragmentActivity, activity))

            // For example, a total of 3 shows "3" and makes the count clickable as well; a null
            // total or 0 hides the count.
            val awards = activity.awardsInfo?.total ?: 0
            if (awards > 0) {
                viewHolder.awardCountTextView?.text = awards.toString()
                viewHolder.awardCountTextView?.visibility = View.VISIBLE
                viewHolder.awardCountTextView?.setOnClickListener(
                    getAwardClickListener(fragmentActivity, activity)
                )
            } else {
                viewHolder.awardCountTextView?.visibility = View.GONE
            }
        }

        val boostMomentBinder = BoostMomentBinder(boostMomentSource)
        val view = viewHolder.view
        // With no fragment activity, the boost button is not touched at all.
        if (fragmentActivity != null) {
            val customBoostMomentButton = view.findViewById<CustomBoostMomentButton>(R.id.customBoostMomentButton)
            // Owners can boost their own moments when the feature is enabled; the award layout is hidden then
            if (SimpleDi.client()?.features?.contains("moment_boost") == true
                && activity.acceptsBoosts
                && activity.isOwnedByMe()) {
                (view.findViewById<View?>(R.id.awardLayout))?.visibility = View.GONE
                // A fresh view model is created on each bind and captured by the click lambda
                // below.
                val viewModel = BoostMomentButtonViewModel()
                with(customBoostMomentButton) {
                    debug("boost> bind "+hashCode())
                    visibility = View.VISIBLE
                    setOnClick({
                        with(viewModel) {
                            acceptBoostMomentTerms(
                                true,
                                boostMomentBinder,
                                activity,
                                customBoostMomentButton
                            )
                        }
                    })
                    setBoostState(activity.boostStateString)
                }
            } else {
                // Hiding it explicitly keeps a reused holder from showing a boost button left over
                // from an earlier owned activity.
                customBoostMomentButton.visibility = View.GONE
            }
        }
    }

    /**
     * Builds a new listener on each call, so the award view and the count each get their own
     * listener opening the same overlay.
     */
    private fun getAwardClickListener(
        fragmentActivity: FragmentActivity?,
        activity: Activities.Activity
    ) = View.OnClickListener {
        openGiveAwardOverlay(fragmentActivity, activity)
    }
}
