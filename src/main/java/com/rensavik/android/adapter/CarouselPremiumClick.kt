/*
 * Opens the premium membership screen when the new-guys carousel premium tile is tapped, tagging
 * the carousel as the referrer.
 */
package com.rensavik.android.adapter

import android.content.Context
import android.view.View
import com.rensavik.android.R
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.PremiumMembershipUtils

/**
 * Click listener for the carousel premium tile: opens the premium membership screen.
 */
internal class CarouselPremiumClick(
    private val context: Context,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A new PrefsDecorator is built from the same context on every tap, and the string
        // resource names the unlimited-grid feature.
        PremiumMembershipUtils.showPremiumMembershipScreen(
            context,
            PrefsDecorator(context),
            Referrer("feed_new_guys_carousel"),
            R.string.settings_premium_feature_unlimited_grid,
        )
    }
}
