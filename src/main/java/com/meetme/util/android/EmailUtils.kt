/*
 * Opens an email composer through a chooser for feedback messages, and shows an informational
 * dialog instead when launching fails. The mailto path (Context.sendEmail) and the
 * address/subject/body path (EmailUtils.sendEmail) both wrap their intent in a chooser and send
 * any exception from startActivity to handleSendEmailToException. constructFeedbackEmailBody
 * builds the body text and includes getDeviceInfo.
 */
package com.meetme.util.android

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.os.Build
import io.wondrous.sns.android.app.SnsAlertDialogBuilder
import sns.common.ui.R

fun Context.handleSendEmailToException() {
    val alertDialog = SnsAlertDialogBuilder.create(this, 0).create()
    alertDialog.setTitle(getString(R.string.sns_feedback_popup_title))
    alertDialog.setMessage(getString(R.string.sns_feedback_popup_message))
    // The neutral button's handler does nothing, so pressing it only dismisses the dialog.
    alertDialog.setButton(
        DialogInterface.BUTTON_NEUTRAL, getString(R.string.sns_feedback_popup_message_button)
    ) { _, _ -> }
    alertDialog.show()
}

fun Context.sendEmail(uri: Uri) {
    // A URI that is not mailto returns silently, with no dialog.
    if (!MailTo.isMailTo(uri.toString())) {
        return
    }

    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = uri
    }
    try {
        startActivity(
            Intent.createChooser(
                intent, getString(R.string.sns_feedback_email_chooser_title)
            )
        )
    } catch (e: Exception) {
        handleSendEmailToException()
    }
}

/**
 * The email helpers in their static call form (`EmailUtils.sendEmail(...)`).
 */
object EmailUtils {

    /** Opens a chooser for the mailto: [uri]; other URIs are ignored. */
    @JvmStatic
    fun sendEmail(context: Context, uri: Uri) = context.sendEmail(uri)

    @JvmStatic
    fun sendEmail(context: Context, email: String?, subject: String?, body: String?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            // EXTRA_EMAIL expects a String array; a null email gives a one-element array holding
            // null.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
            // The message/rfc822 type limits the chooser to apps that declare they handle email
            // messages.
            type = "message/rfc822"
        }

        try {
            context.startActivity(
                Intent.createChooser(
                    intent, context.getString(R.string.sns_feedback_email_chooser_title)
                )
            )
        } catch (certainException: Exception) {
            context.handleSendEmailToException()
        }
    }

    @JvmStatic
    fun constructFeedbackEmailBody(
        context: Context, userId: String, subject: String?, body: String?
    ): String {
        // Passed as one format argument: three blank lines, then userId, device info, subject and
        // body, each on its own line; a null subject or body appears as the text null.
        return context.getString(R.string.sns_feedback_email_body,
            "\n\n\n$userId\n${getDeviceInfo()}\n$subject\n$body"
        )
    }

    @JvmStatic
    fun getDeviceInfo(): String {
        return "${Build.BRAND}, ${Build.MODEL}, android : ${Build.VERSION.RELEASE} : " +
                "sdk=${Build.VERSION.SDK_INT}"
    }
}
