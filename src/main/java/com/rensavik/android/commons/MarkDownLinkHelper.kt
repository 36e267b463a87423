/*
 * Turns patterns in text into click actions. linkify() builds a CustomLinkify for internal links,
 * hashtags, @usernames and markdown [title](url) links, and ties each to a handler. The handlers
 * go to the URI router, the discover search, a member lookup by username, or the browser. The
 * username lookup is an asynchronous API call held in compositeDisposable, so the owner calls
 * destroy() to drop pending results. Callers may set showProgress and hideProgress to bracket that
 * lookup.
 */
package com.rensavik.android.commons

import android.content.Context
import android.net.Uri
import android.util.Log

import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.presentation.shared.ProgressIndicatorHostView
import com.rensavik.android.repositories.discover.guys.MembersRepositoryImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.adaptLaunchHookToRouter
import com.rensavik.android.routing.showMemberNotFoundByUsernameMessage
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.CustomLinkify
import com.rensavik.android.utils.CustomPatterns
import com.rensavik.android.utils.openWebUrl
import com.rensavik.android.utils.subscribeBy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import retrofit2.HttpException

/**
 * Dependencies default to SimpleDi lookups on the given context. When router or uriRouterService
 * is null, the handlers that use only it do nothing, while a markdown link falls back to the
 * browser.
 */
class MarkDownLinkHelper constructor(
    val context: Context,
    val client: HornetApiClient = SimpleDi.horneClient(context),
    val uriRouterService: UriRouterService? = SimpleDi.uriRouterService(context),
    val router: Router? = SimpleDi.router(context)
) {

    /**
     * Holds the username lookups. destroy() clears it, which disposes them but lets new lookups be
     * added later.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Invoked when a username lookup starts, including each retry.
     */
    var showProgress: (() -> Unit)? = null

    /**
     * Runs through doFinally, so it fires after success, after error, or when the lookup is
     * disposed.
     */
    var hideProgress: (() -> Unit)? = null

    fun linkify(): CustomLinkify {
        // For markdown links, group 1 (the title) is shown and group 2 (the url) reaches the click
        // handler; a missing group becomes an empty string. A username tag loses its "@", so
        // "@sam" looks up "sam".
        return CustomLinkify.with(
            CustomPatterns.HRNT_LINK_PATTERN,
            { link: String -> onHornetLinkClick(link) }
        ).andWith(CustomPatterns.HASHTAG_PATTERN, { hashtag: String ->
            onHashtagClick(
                hashtag
            )
        }).andWith(
            CustomPatterns.USERNAME_PATTERN, { tag: String ->
                openMemberByUsername(
                    tag.removePrefix("@")
                )
            }
        ).andWith(CustomPatterns.MARKDOWN_URLS_PATTERN, { clicked: String ->
            onMarkDownLinkClicked(clicked)
        }, { _: String -> true }, { matcher: java.util.regex.Matcher ->
            CustomLinkify.TransformedMatch(
                matcher.group(1) ?: "",
                matcher.group(2) ?: ""
            )
        }, null).useLinkColourForMatches(true)
            .useUnderlineForMatches(true)
    }

    /**
     * Route a hornet link through the URI router
     */
    private fun onHornetLinkClick(link: String) {
        // The parsed uri passes through adaptLaunchHookToRouter before the router gets it.
        uriRouterService?.handleUri(Uri.parse(link).adaptLaunchHookToRouter())
    }

    /**
     * Search guys with hashtag query
     */
    private fun onHashtagClick(hashtag: String) {
        // The hashtag text goes into the search query unchanged, unlike usernames, which lose
        // their "@".
        router?.openDiscoverGuys(MemberListId.SearchHashtagsQuery(hashtag))
    }

    /**
     * Check if URI is one of our known interal URI's otherwise open a browser intent
     */
    private fun onMarkDownLinkClicked(stringUri: String) {
        debugx("[] -> $stringUri")
        val trimmedUri = stringUri.trim()
        if (trimmedUri.startsWith("http")) {
            val uri = Uri.parse(trimmedUri)
            openWebUrl(context, uri, false)
        } else if (uriRouterService?.handleUri(trimmedUri) != true) {
            // Not one of our known URI's, load as web URL deep link (this happens if user adds markdown link without scheme)
            val uri = Uri.parse("http://$trimmedUri")
            openWebUrl(context, uri, false)
        }
    }

    /**
     * Disposes pending lookups so their success and error handlers no longer run.
     */
    fun destroy() {
        compositeDisposable.clear()
    }

    /**
     * Open member profile viewer by username call client, handling status and a retry flow
     */
    fun openMemberByUsername(username: String) {
        showProgress?.invoke()
        (this as? ProgressIndicatorHostView)?.showProgressIndicator()
        // Results come on the main thread, where dialogs and routing run. On success the member is
        // stored in MembersRepositoryImpl before the profile viewer opens on a one-member list.
        compositeDisposable += client.getFullMemberByUsername(username)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideProgress?.invoke() }
            .subscribeBy(
                onError = { error ->
                    Crashlytics.log(Log.ERROR, "HornetApp", "Error getting full member by username $username")
                    Crashlytics.logException(error)
                    if (error is HttpException) {
                        // The server answered with an error status, so the message offers no
                        // retry.
                        showMemberNotFoundByUsernameMessage(
                            context,
                            R.string.intent_member_not_found_by_username_api_error,
                            username,
                            null
                        )
                    } else {
                        // Other failures, such as network errors, get a retry action that runs
                        // this method again with the same username.
                        showMemberNotFoundByUsernameMessage(
                            context,
                            R.string.intent_member_not_found_by_username_network_error,
                            username,
                            Runnable {
                                openMemberByUsername(username)
                            }
                        )
                    }
                },
                onSuccess = { (member) ->
                    MembersRepositoryImpl.storeMember(member)
                    router?.openProfileViewer(
                        member.id,
                        memberListId = MemberListId.Single(member.id)
                    )
                }
            )
    }
}
