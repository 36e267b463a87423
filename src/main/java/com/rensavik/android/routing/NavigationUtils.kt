/*
 * Turns launch intents into URIs the router understands, and opens a member's profile after
 * looking the member up by username. handleLaunchIntent adapts the intent's data URI according to
 * its extras, then hands the result to UriRouterService. The two openMemberByUsername variants
 * fetch the full member through the API client while a progress indicator is visible, store the
 * member in MembersRepositoryImpl, and open the profile viewer. On failure, both log to
 * Crashlytics and call showMemberNotFoundByUsernameMessage, which offers a retry only for errors
 * that are not HTTP errors.
 */
package com.rensavik.android.routing

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.rensavik.android.R
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.core.LifecycleObservingPresenter
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.presentation.shared.ProgressIndicatorHostView
import com.rensavik.android.repositories.discover.guys.MembersRepositoryImpl
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.subscribeBy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign

import java.util.LinkedList

import retrofit2.HttpException

/**
 * Returns false without routing when the intent has no data URI, otherwise returns handleUri's
 * result.
 */
fun handleLaunchIntent(uriRouterService: UriRouterService, intent: Intent): Boolean {
    val uri = intent.data
    return if (uri != null) {
        // The push-notification extra is checked first, so an intent carrying both extras only
        // gets the query flag and skips the launch-hook rewrite.
        val adaptedUri = when {
            intent.getBooleanExtra(
                "opened_from_push_notification",
                false
            ) -> intent.data!!.appendOpenedFromPushNotificationFlag()
            intent.getBooleanExtra("splash_launch_hook", false) ->
                intent.data!!.adaptLaunchHookToRouter()
            else -> intent.dataString ?: ""
        }
        uriRouterService.handleUri(adaptedUri)
    } else false
}

/**
 * Adapts a (bogus) launch hook URI into a router-friendly URI
 *
 * A leading "hrnt:/" is stripped from absolute hrnt URIs, and a path of the form
 * members/<username> is rewritten to /member-by-username/<username>.
 * Any other URI is returned unchanged.
 */
fun Uri.adaptLaunchHookToRouter(): String {
    var validatedUri = this
    if (validatedUri.isAbsolute && validatedUri.scheme == "hrnt") {
        validatedUri = Uri.parse(validatedUri.toString().replaceFirst("^hrnt:/".toRegex(), ""))
    }
    val pathSegments = LinkedList(validatedUri.pathSegments)
    // Only exactly two segments match: members/bob becomes /member-by-username/bob, while
    // members/bob/x is returned unchanged. After removeAt(0) only the username remains to be
    // joined.
    return if (pathSegments.size == 2 && pathSegments[0] == "members") {
        pathSegments.removeAt(0)
        "/member-by-username/" + TextUtils.join("/", pathSegments)
    } else
        validatedUri.toString()
}

private fun Uri.appendOpenedFromPushNotificationFlag(): String =
    this.buildUpon()
        .appendQueryParameter("opened_from_push_notification", "1")
        .build()
        .toString()

/**
 * The receiver must also be a Context at runtime, or the cast below throws. The function uses the
 * receiver's client and compositeDisposable.
 */
fun LifecycleBoundPresenter.openMemberByUsername(
    router: Router,
    username: String
) {
    val context = this as Context
    val progressDialog = ProgressDialog(context).apply {
        isIndeterminate = true
        // Touching outside the dialog only hides it, and the request keeps running.
        setCanceledOnTouchOutside(true)
        show()
    }

    // Adding the subscription to compositeDisposable ties it to the presenter's disposal.
    // observeOn moves the dialog and router calls onto the main thread.
    compositeDisposable += client.getFullMemberByUsername(username)
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally {
            // doFinally runs after success, error or disposal. Any exception from dismiss is
            // swallowed so it cannot reach the stream.
            if (progressDialog.isShowing) try {
                progressDialog.dismiss()
            } catch (ignored: Throwable) {
            }
        }
        .subscribeBy(
            onError = { error ->
                Crashlytics.log(
                    Log.ERROR,
                    "HornetApp",
                    "Error getting full member by username $username"
                )
                Crashlytics.logException(error)
                if (error is HttpException) {
                    // An HTTP error means the server answered, so the dialog offers only OK, with
                    // no retry.
                    showMemberNotFoundByUsernameMessage(
                        context,
                        R.string.intent_member_not_found_by_username_api_error,
                        username,
                        null
                    )
                } else {
                    // For other errors, Retry calls this function again with the same router and
                    // username, which shows a new progress dialog.
                    showMemberNotFoundByUsernameMessage(
                        context,
                        R.string.intent_member_not_found_by_username_network_error,
                        username,
                        Runnable { openMemberByUsername(router, username) }
                    )
                }
            },
            onSuccess = { (member) ->
                MembersRepositoryImpl.storeMember(member)
                router.openProfileViewer(
                    member.id, memberListId = MemberListId.Single(member.id)
                )
            }
        )
}

/**
 * Variant for presenters whose view may be absent, so the context and client are passed in
 * explicitly.
 */
fun LifecycleObservingPresenter<*>.openMemberByUsername(
    context: Context,
    router: Router,
    client: HornetApiClient,
    username: String
) {
    // Nothing is requested while no view is attached
    val currentView = view ?: return
    (currentView as? ProgressIndicatorHostView)?.showProgressIndicator()

    // doFinally reads view again, so the indicator is hidden on whichever view is attached at that
    // moment, or not at all if none is.
    compositeDisposable += client.getFullMemberByUsername(username)
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally {
            (view as? ProgressIndicatorHostView)?.hideProgressIndicator()
        }
        .subscribeBy(
            onError = { error ->
                Crashlytics.log(
                    Log.ERROR,
                    "HornetApp",
                    "Error getting full member by username $username"
                )
                Crashlytics.logException(error)
                if (error is HttpException) {
                    showMemberNotFoundByUsernameMessage(
                        context,
                        R.string.intent_member_not_found_by_username_api_error,
                        username,
                        null
                    )
                } else {
                    // A retry re-enters the function, which does nothing if the view has been
                    // detached by then.
                    showMemberNotFoundByUsernameMessage(
                        context,
                        R.string.intent_member_not_found_by_username_network_error,
                        username,
                        Runnable { openMemberByUsername(context, router, client, username) }
                    )
                }
            },
            onSuccess = { (member) ->
                MembersRepositoryImpl.storeMember(member)
                router.openProfileViewer(
                    member.id, memberListId = MemberListId.Single(member.id)
                )
            }
        )
}

/**
 * The message resource must be a format string that takes the username. A non-null callback gives
 * Retry and Cancel buttons, and null gives a single OK.
 */
fun showMemberNotFoundByUsernameMessage(
    activity: Context,
    message: Int,
    username: String,
    callbackOnRetry: Runnable?
) {
    val builder = AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
        .setMessage(activity.getString(message, username))
        .setCancelable(true)
    if (callbackOnRetry != null)
        builder
            .setPositiveButton(R.string.global_retry, { _, _ -> callbackOnRetry.run() })
            .setNegativeButton(android.R.string.cancel, null)
    else builder.setNeutralButton(android.R.string.ok, null)
    builder.show()
}
