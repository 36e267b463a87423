/*
 * Shows a ConfirmDialogNotification as an AlertDialog that is built lazily on the current
 * activity. showDialog builds the dialog once and only logs and shows it when it is not already
 * visible. When an action string is present, each button logs its choice and routes a non-empty
 * action URI through UriRouterService using the current session and activity. Then it dismisses.
 * Without a current activity no dialog is built and showDialog does nothing.
 */
package com.rensavik.android.features.confirm_dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.KeyEvent

import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.analytics.UserEventLogger
import com.rensavik.android.models.net.response.ConfirmDialogNotification
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.services.UriRouterService

internal class ConfirmDialogView(
    private val context: Context,
    private val confirmDialogNotification: ConfirmDialogNotification
) : ConfirmDialogContracts.View {

    /**
     * Cached across showDialog calls. It stays null while no activity is available, so a later
     * call tries to build it again.
     */
    private var alertDialog: AlertDialog? = null

    override fun showDialog() {
        if (alertDialog == null) {
            alertDialog = createAlertDialog()
        }

        alertDialog?.let {
            // Stops a repeat call from logging a second analytics event or showing the dialog
            // twice.
            if (!it.isShowing) {
                UserEventLogger.dialogShown(confirmDialogNotification.analytics)
                alertDialog?.show()
            }
        }
    }

    override fun dismissDialog() {
        alertDialog?.dismiss()
    }

    /**
     * Does nothing when there is no session or no current activity. The same activity serves as
     * both the activity and the context for the router.
     */
    private fun navigateTo(uri: String) {
        HornetApiClientImpl
            .getInstance(context)
            .sessionKernel
            .session?.let { session ->
                HornetApplication
                    .currentActivityReference
                    ?.get()
                    ?.let {
                        UriRouterService(ConfirmDialogRouter(it, it), it, session).handleUri(uri)
                    }
            }
    }

    private fun createAlertDialog(): AlertDialog? {
        return getActivity()?.let { activity ->
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                    .setNegativeButton(
                        confirmDialogNotification.cancelText, { _, _ ->
                            confirmDialogNotification.cancelAction?.let {
                                UserEventLogger.dialogChoiceCancel(confirmDialogNotification.analytics)
                                // A null action skips logging. An empty action is logged but
                                // navigates nowhere, and the dialog is dismissed either way.
                                if (it.isNotEmpty()) {
                                    navigateTo(it)
                                }
                            }

                            dismissDialog()
                        }
                    )
                    .setPositiveButton(
                        confirmDialogNotification.confirmText,
                        { _, _ ->
                            confirmDialogNotification.confirmAction?.let {
                                UserEventLogger.dialogChoiceConfirm(confirmDialogNotification.analytics)
                                if (it.isNotEmpty()) {
                                    navigateTo(it)
                                }
                            }

                            dismissDialog()
                        }
                    )

            // The title and message are set only when non-empty, so blank fields leave those areas
            // out of the dialog.
            if (confirmDialogNotification.title.isNullOrEmpty().not()) {
                builder.setTitle(confirmDialogNotification.title)
            }
            if (confirmDialogNotification.message.isNullOrEmpty().not()) {
                builder.setMessage(confirmDialogNotification.message)
            }

            alertDialog = builder.create()
            alertDialog?.setCanceledOnTouchOutside(true)
            // Returning true for the back key consumes it, so back does not close the dialog.
            // Touching outside still cancels it.
            alertDialog?.setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
            alertDialog
        }
    }

    /**
     * Null when the application holds no reference or the reference yields no activity.
     */
    private fun getActivity(): Activity? =
        HornetApplication.currentActivityReference?.get()
}
