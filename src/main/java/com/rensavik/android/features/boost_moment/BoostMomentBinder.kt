/*
 * Decides for one moment whether the boost button shows and what its click does. The button
 * appears only when the server feature list contains the boost flag, the moment accepts boosts,
 * and the user owns it. When it is shown, the award layout is hidden so the two never appear
 * together.
 */
package com.rensavik.android.features.boost_moment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.models.net.response.Activities
import com.rensavik.commons.extensions.setOnClick

/**
 * Binds the boost button of a moment: decides whether it is shown and what a click does.
 *
 * @param paywall the paywall passed along when the boost button is clicked.
 */
class BoostMomentBinder(val paywall: String) {

    fun bind(parentView: View, fragmentActivity: FragmentActivity?, activity: Activities.Activity) {
        // A null activity returns before any view is touched, so the button keeps the visibility
        // it had from an earlier bind.
        if (fragmentActivity == null) {
            return
        }
        val boostButton = parentView.findViewById<CustomBoostMomentButton>(R.id.customBoostMomentButton)

        // check if boosting is enabled server-side
        val featureEnabled = SimpleDi.client()?.features?.contains("moment_boost") == true

        // A null client or feature list counts as disabled, because the safe-call chain compared
        // with true gives false.
        if (featureEnabled && activity.acceptsBoosts && activity.isOwnedByMe) {
            parentView.findViewById<View>(R.id.awardLayout)?.visibility = View.GONE

            // A new view model is made on every bind, and only the click lambda keeps it.
            val vm = BoostMomentButtonViewModel()

            boostButton.debug("boost> bind ${boostButton.hashCode()}")
            // initial state
            boostButton.visibility = View.VISIBLE

            boostButton.setOnClick {
                BoostMomentButtonViewModel.onBoostClicked(activity, paywall)
            }

            boostButton.setBoostState(activity.boostStateString)
        } else {
            // don't display boost button if the feature is disabled or if the moment does not support boosting
            boostButton.visibility = View.GONE
        }
    }
}
