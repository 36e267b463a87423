/*
 * Offers a newsletter opt-in dialog only when the device locale's country is in
 * PrivacyUtil.GDPRRegions. Each button logs the choice to analytics. Only "no" goes on to
 * newsletterOptOut, which sends an opt-out request through the API client. When that request
 * completes, the cached account is flagged and the session kernel is saved. "Yes" sends nothing to
 * the server.
 */
package com.rensavik.android.utils.presenter

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.value
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.utils.PrivacyUtil

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Locale

object NewsletterDialogPresenter {

    fun showNewsletterDialog(context: Context) {
        // Checks to see if the user is in a GDPR region
        // If the user is not in a GDPR region do not show a dialog
        if (!PrivacyUtil.GDPRRegions.contains(Locale.getDefault().country)) {
            return
        }

        val builder = AlertDialog.Builder(context, R.style.AppTheme_HornetAlertDialog)
        builder.run {
            setTitle(R.string.newsletter_opt_in_dialog_title)
            // Not cancelable, so the user must pick one of the two buttons and have a choice
            // logged.
            setCancelable(false)
            setMessage(R.string.newsletter_opt_in_dialog_message)

            setPositiveButton(R.string.newsletter_opt_in_dialog_positive) { _, _ ->
                Analytics.log(EventIn.Welcome.TapOnReceiveNewsletters(value.being("yes")))
            }

            setNegativeButton(R.string.newsletter_opt_in_dialog_negative) { _, _ ->
                Analytics.log(EventIn.Welcome.TapOnReceiveNewsletters(value.being("no")))

                newsletterOptOut(context)
            }

            show()
        }
    }

    fun newsletterOptOut(context: Context) {
        val client = HornetApiClientImpl.getInstance(context)

        // Requires a signed-in session, because the `!!` throws when the kernel has none.
        val session = client.sessionKernel.session!!
        val account = session.account
        client.setEmailOptedOut(true)
            .doOnComplete {
                account.isEmailOptedOut = true
                client.sessionKernel.saveKernel(client.sessionKernel.session!!)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { })
    }
}
