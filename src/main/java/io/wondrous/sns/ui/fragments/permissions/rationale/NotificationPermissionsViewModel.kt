/*
 * View model that only holds the injected notification permissions interstitial and adds no logic
 * of its own.
 */
package io.wondrous.sns.ui.fragments.permissions.rationale

import androidx.lifecycle.ViewModel

import javax.inject.Inject

class NotificationPermissionsViewModel @Inject constructor(
    val interstitial: NotificationPermissionsInterstitial
) : ViewModel()
