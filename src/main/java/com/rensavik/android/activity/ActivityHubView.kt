package com.rensavik.android.activity

import android.content.Intent

import androidx.fragment.app.DialogFragment

import com.rensavik.android.presentation.shared.AppNavigationHostView
import com.rensavik.android.presentation.shared.FabHostView

interface ActivityHubView : FabHostView, AppNavigationHostView {
    /**
     * Nullable; its action decides whether feed or notifications opens on creation.
     */
    fun getIntent(): Intent?
    @Deprecated("This is going away as soon as place show pages are done")
    fun showDialogFragment(dialogFragment: DialogFragment, tag: String)
    fun showNewsletterOptInDialog()
}
