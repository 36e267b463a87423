/*
 * Holds the welcome view and a logger; by default the logger exists only when the analytics
 * onboarding toggle is on, and otherwise it is null.
 */
package com.rensavik.android.features.onboarding.welcome

import com.rensavik.android.analytics.AnalyticsImpl
import com.rensavik.android.commons.feature_toggle.FeatureToggle

class WelcomePresenter(
    val view: WelcomeContracts.View?,
    val logger: IWelcomeEventLogger? = AnalyticsImpl().let { analytics ->
        if (FeatureToggle.isAnalyticsOnboardingEnabled) {
            WelcomeEventLogger(analytics)
        } else null
    }
)
