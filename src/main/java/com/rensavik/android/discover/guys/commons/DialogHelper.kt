/*
 * Builds and shows alert dialogs for an activity, all in one shared theme. Overloads that take
 * string resource ids resolve them with getString and pass the text to a String overload, so the
 * button rules live in one place. Each path gives up when the activity is null or isValid reports
 * false. The create methods then return null, and the show methods show nothing. The create
 * methods return a builder for the caller to change and show, while the show methods display the
 * dialog at once.
 */
package com.rensavik.android.discover.guys.commons

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.rensavik.android.R
import com.rensavik.android.utils.helpers.isValid

object DialogHelper {
    fun showErrorDialog(activity: Activity?, @StringRes message: Int, retry: (() -> Unit)? = null) {
        createAlertDialog(activity, message, retry)?.show()
    }

    fun showErrorDialog(activity: Activity?, message: String, retry: (() -> Unit)? = null) {
        createAlertDialog(activity, message, retry)?.show()
    }

    fun createAlertDialog(activity: Activity?, @StringRes message: Int, retry: (() -> Unit)? = null): AlertDialog.Builder? {
        // getString runs only for a non-null activity, and the String overload then applies the
        // isValid check.
        return activity?.getString(message)?.let { messageString -> createAlertDialog(activity, messageString, retry) }
    }

    fun createErrorDialog(activity: Activity?): AlertDialog.Builder? {
        if (activity == null)
            return null
        val messageString = activity.getString(R.string.global_error_generic)
        return createAlertDialog(activity, messageString, null)
    }

    fun createErrorDialog(activity: Activity?, message: String?, retry: (() -> Unit)? = null): AlertDialog.Builder? {
        // The text falls back from the given message to the generic error string, then to an empty
        // string. The empty case only happens with a null activity, and the next call turns that
        // into null.
        val messageString = message ?: activity?.getString(R.string.global_error_generic)
        return createAlertDialog(activity, messageString ?: "", retry)
    }

    fun createAlertDialog(activity: Activity?, message: String, retry: (() -> Unit)?=null): AlertDialog.Builder? {
        if (activity == null || !activity.isValid())
            return null

        // Cancelable is off, so the back button and taps outside do not close the dialog, and a
        // button must be pressed.
        return AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                .setMessage(message)
                .setCancelable(false)
                .apply {
                    // With no retry the dialog has a single OK button. With retry it gets Cancel,
                    // which just closes it, and Retry, which runs the callback.
                    if (retry == null)
                        setPositiveButton(android.R.string.ok, null)
                    else {
                        setNegativeButton(R.string.cancel, null)
                        setPositiveButton(R.string.global_retry) { _, _ ->
                            retry()
                        }
                    }
                }
    }

    fun showGenericErrorDialog(activity: Activity?, execute: (() -> Unit)? = null) {
        if (activity != null && activity.isValid()) {
            AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                    .setMessage(R.string.global_error_generic)
                    .setCancelable(false)
                    .apply {
                        // execute, when given, runs after the user taps OK. It never runs if the
                        // activity was invalid and no dialog appeared.
                        setPositiveButton(R.string.ok) { _, _ ->
                            execute?.invoke()
                        }
                    }
                    .show()
        }
    }

    /**
     * Shows a title, a message and a single OK button, and the callback runs after the dialog is
     * dismissed.
     */
    fun showOkDialog(activity: Activity?, title: String, message: String, positiveCallBack: (() -> Unit)? = null) {
        if (activity != null && activity.isValid()) {
            AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok){ dialog, _ ->
                        dialog?.dismiss()
                        positiveCallBack?.invoke()
                    }
                    .show()
        }
    }

    fun showDialog(activity: Activity?, @StringRes titleId: Int? = null, @StringRes messageId: Int,
                   @StringRes negativeTextId: Int? = null, negativeCallBack: (() -> Unit)? = null,
                   @StringRes positiveTextId: Int, positiveCallBack: (() -> Unit)? = null) {
        // The check comes before getString, so no text is resolved for an activity that will show
        // nothing. The called overload checks again.
        if (activity != null && activity.isValid()) {
            showDialog(activity = activity,
                    titleId = titleId,
                    message = activity.getString(messageId),
                    negativeTextId = negativeTextId,
                    negativeCallBack = negativeCallBack,
                    positiveTextId = positiveTextId,
                    positiveCallBack = positiveCallBack)
        }
    }

    /**
     * The positive button is always there. The negative button and the title are added only when
     * their ids are non-null, so passing only messageId and positiveTextId gives a one-button
     * dialog. isCancelable defaults to false.
     */
    fun showDialog(activity: Activity?, @StringRes titleId: Int? = null, message: String, @StringRes negativeTextId: Int? = null,
                   negativeCallBack: (() -> Unit)? = null, @StringRes positiveTextId: Int,
                   positiveCallBack: (() -> Unit)? = null, isCancelable: Boolean = false) {
        if (activity != null && activity.isValid()) {
            val builder = AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                    .setCancelable(isCancelable)
                    .setMessage(message)
                    .setPositiveButton(positiveTextId) { dialog, _ ->
                        dialog?.dismiss()
                        positiveCallBack?.invoke()
                    }

            negativeTextId?.let {
                builder.setNegativeButton(negativeTextId) { dialog, _ ->
                    dialog?.dismiss()
                    negativeCallBack?.invoke()
                }
            }

            titleId?.let {
                builder.setTitle(titleId)
            }

            builder.show()
        }
    }

    /**
     * Unlike the id overload, even the positive button is optional here. Each button appears only
     * when its text is non-null, and its callback runs after the dialog is dismissed.
     */
    fun showDialog(activity: Activity?, title: String? = null, message: String, negativeText: String? = null, negativeCallBack: (() -> Unit)? = null, positiveText: String? = null, positiveCallBack: (() -> Unit)? = null, isCancelable: Boolean = false) {
        if (activity != null && activity.isValid()) {
            val builder = AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                    .setCancelable(isCancelable)
                    .setMessage(message)

            positiveText?.let {
                builder.setPositiveButton(positiveText) { dialog, _ ->
                    dialog?.dismiss()
                    positiveCallBack?.invoke()
                }
            }

            negativeText?.let {
                builder.setNegativeButton(negativeText) { dialog, _ ->
                    dialog?.dismiss()
                    negativeCallBack?.invoke()
                }
            }

            title?.let {
                builder.setTitle(title)
            }

            builder.show()
        }
    }

    /**
     * Shows an untitled, non-cancelable dialog with one button, through the resource-id
     * showDialog.
     */
    fun showPositiveDialog(activity: Activity?, @StringRes messageId: Int, @StringRes positiveTextId: Int, positiveCallBack: (() -> Unit)? = null) {
        showDialog(activity = activity, messageId = messageId, positiveTextId = positiveTextId, positiveCallBack = positiveCallBack)
    }
}
