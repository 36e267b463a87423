/*
 * Screen contract for the profile hub: snackbar host, inbox badge updates, the launch intent and
 * the premium CTA.
 */
package com.rensavik.android.profile

import android.content.Intent

import com.rensavik.android.features.home.HomeNavigationInboxBadgeUpdateInterface
import com.rensavik.android.presentation.shared.SnackbarHostView

interface MyProfileHubView : SnackbarHostView,
    HomeNavigationInboxBadgeUpdateInterface {
    val intent: Intent?
    fun showPremiumCta()
}
