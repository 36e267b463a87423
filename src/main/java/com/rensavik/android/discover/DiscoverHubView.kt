/*
 * Defines what the discover hub screen offers its presenter, on top of snackbar and navigation
 * hosting: toolbar text and clear button, location errors and permission requests with callbacks,
 * a newsletter dialog and the launching intent.
 */
package com.rensavik.android.discover

import com.rensavik.android.presentation.shared.AppNavigationHostView
import android.content.Intent

import com.rensavik.android.presentation.shared.SnackbarHostView

interface DiscoverHubView : SnackbarHostView, AppNavigationHostView {
    fun setToolBarText(searchCriteriaText: String)
    fun setToolBarClearButtonVisibility(visibility: Int)
    fun showLocationErrorMessage(onFixAction: () -> Unit)
    fun hideLocationErrorMessage()
    fun requestLocationPermissions(requestCode: Int, onOpenSettings: () -> Unit, onCancel: () -> Unit)
    fun onLocationProvidersDisabled()
    fun showNewsletterOptInDialog()
    fun getIntent(): Intent?
}
