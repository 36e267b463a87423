/*
 * Lists what the inbox screen offers its presenter: progress display, inbox badge updates,
 * per-inbox unread flags, its launch intent and a deprecated call that shows a dialog.
 */
package com.rensavik.android.chat

import android.content.Intent

import androidx.fragment.app.DialogFragment

import com.rensavik.android.features.home.HomeNavigationInboxBadgeUpdateInterface
import com.rensavik.android.presentation.shared.ProgressIndicatorHostView

interface InboxView : ProgressIndicatorHostView, HomeNavigationInboxBadgeUpdateInterface {
    @Deprecated("This is going away as soon as place show pages are done")
    fun showDialogFragment(dialogFragment: DialogFragment, tag: String)
    fun updateInboxReadStates(primaryInboxUnread: Boolean, requestsInboxUnread: Boolean)
    val intent: Intent
}
