/*
 * Supplies the settings screen with values read from the current session's account and premium
 * data, and handles the feedback and premium-membership clicks. Feedback builds a mailto URI from
 * device and account details and starts it only when an activity resolves it. A premium click
 * either passes a fixed URI to the router service or asks the nullable view to show the premium
 * screen.
 */
package com.rensavik.android.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.PrefsDecorator
import org.threeten.bp.ZonedDateTime
import java.util.LinkedList

class SettingsPresenter(
        context: Context,
        val prefs: PrefsDecorator = SimpleDi.prefsDecorator(context),
        client: HornetApiClient = HornetApiClientImpl.getInstance(context),
        val view: SettingsContracts.View?
) : LifecycleBoundPresenter(context, client) {

    /**
     * Yields the version, a space, then the build extras in parentheses joined by "; ", so extras
     * a and b would give "7.0.7 (a; b)".
     */
    fun getAppVersionName() = StringBuilder("7.0.7").apply {
        val buildExtras = LinkedList<String>().apply {
            add("d391e0ac3")
        }
        buildExtras.joinTo(this, separator = "; ", prefix = " (", postfix = ")")
    }.toString()

    /**
     * Throws when there is no session, unlike the premium getters below, which fall back to false
     * or null.
     */
    fun getAccountEmail() = client.sessionKernel.session!!.account.email ?: ""

    fun isPremiumCancelled() =
            client.sessionKernel.session?.account?.premium?.isCancelled ?: false

    fun getAppStoreIdentifier() =
            client.sessionKernel.session?.account?.premium?.appStoreIdentifier

    fun getValidUntil(): ZonedDateTime? =
            client.sessionKernel.session?.account?.premium?.validUntil

    fun onFeedbackClick() {
        val (member, account) = client.sessionKernel.session!!.run {
            profile to account
        }
        // A missing profile or account falls back to id 0 and an empty username, so the body can
        // still be formatted.
        val id = member?.id ?: 0L
        val username = account?.username ?: ""
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val appVersionName = getAppVersionName()
        val device = "${Build.MANUFACTURER} ${Build.MODEL}"
        val versionRelease = Build.VERSION.RELEASE
        val feedbackSubject = getString(R.string.global_feedback)
        val feedbackBody = getString(
                R.string.settings_feedback_email,
                id,
                username,
                androidId,
                device,
                versionRelease,
                appVersionName
        )
        // Subject and body are URI-encoded so spaces and line breaks survive inside the mailto
        // query.
        val uri = "mailto:%s?subject=%s&body=%s".format(
                getString(R.string.splash_account_suspended_email_address),
                Uri.encode(feedbackSubject),
                Uri.encode(feedbackBody)
        )
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(uri)
        }
        // When no activity can handle the mailto intent, an error dialog is shown instead; it
        // receives null if the context is not an Activity.
        if (intent.isIntentValid()) {
            startActivity(intent)
        } else {
            DialogHelper.showGenericErrorDialog(context as? Activity)
        }
    }

    private fun Intent.isIntentValid(): Boolean {
        return this.resolveActivity(context.packageManager) != null
    }

    /**
     * Cancellation is checked first, so only a web-store premium that is not cancelled opens web
     * subscription management; every other case shows the premium screen, or does nothing when the
     * view is null.
     */
    fun onPremiumMembershipClicked() {
        when {
            isPremiumCancelled() -> view?.showPremiumScreen()
            isPremiumWeb() -> navigateToManageWebSubscription()
            isPremiumActive() -> view?.showPremiumScreen()
            else -> view?.showPremiumScreen()
        }
    }

    fun isPremiumWeb() =
            getAppStoreIdentifier() == "web"

    /**
     * Does nothing when the DI container returns no router service; otherwise routes the fixed
     * open_webview_otp account URI through it.
     */
    private fun navigateToManageWebSubscription() {
        (SimpleDi.uriRouterService(context))?.apply {
            val uri = "hrnt://open_webview_otp/account"
            handleUri(uri)
        }
    }

}
