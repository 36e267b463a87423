/*
 * Drives a screen listing follow candidates. Once a session exists, it turns each page request
 * from the view's paging stream into a members-index fetch and hands the loaded members back to
 * the view until a fetch reports the end of the list. Follow, unfollow and followed-status lookups
 * each build a fresh member interactor, and follow and unfollow report their outcome through
 * caller callbacks. Thumbnail taps go through a URI service created in onViewCreated, so they do
 * nothing until that has run with a session.
 */
package com.rensavik.android.activity

import android.content.Context

import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.discover.guys.MemberInteractor
import com.rensavik.android.discover.guys.index.MembersFetchResult
import com.rensavik.android.discover.guys.index.MembersIndexInteractor
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.Photo
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.TextUtils
import com.rensavik.android.utils.helpers.mainThreadLazy

import io.reactivex.Single
import io.reactivex.rxkotlin.plusAssign

import java.util.Locale

import javax.support.v8.lang.LongCompat

class FollowNearbyPresenter(
    val view: FollowNearbyActivity,
    val router: Router,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client) {

    /**
     * Cleared when a fetch reports the end of the list and never set back to true, so every later
     * page request is ignored.
     */
    private var hasMorePages: Boolean = true
    private var uriRouterService: UriRouterService? = null

    /**
     * Assigned only when onViewCreated finds a session; its only readers are the paging callbacks
     * subscribed in that same branch.
     */
    private lateinit var membersIndexInteractor: MembersIndexInteractor

    val profileUpdateWrapper by mainThreadLazy { ProfileSelectiveUpdateWrapper() }

    override fun onViewCreated() {
        super.onViewCreated()

        if (ensureSessionExists(context, client)) {

            membersIndexInteractor = MembersIndexInteractor(client, MemberListId.FollowCandidates)

            // The first pages, up to emptyListCount, restart from the beginning with perPage.
            // Later pages pass the displayed count as the offset, e.g. 40 shown and perPage 20
            // gives getMoreMemberSearchResults(40, 20).
            compositeDisposable += view.pagingObservable.subscribeBy(onNext = { page ->
                if (hasMorePages) {
                    // Start from the first page while the list is still empty, otherwise load the next page
                    fetchMemberSearchResults(
                        if (page.toInt() <= view.emptyListCount)
                            membersIndexInteractor.getMemberSearchResults(view.perPage)
                        else
                            membersIndexInteractor.getMoreMemberSearchResults(view.displayedMembersCount, view.perPage))
                }
            })

            // Created only after the session check, so without a session thumbnail clicks stay
            // no-ops.
            uriRouterService = UriRouterService(router, context, client.sessionKernel.session!!)
        }
    }

    fun getDisplayDistance(distance: Float): String = TextUtils.getDistance(distance, client.sessionKernel.usesMetricUnitsOfMeasure(), resources, true)

    private fun fetchMemberSearchResults(
        singleMemberSearchResults: Single<MembersFetchResult>
    ) {
        // Errors are ignored here
        compositeDisposable += singleMemberSearchResults.subscribeBy({ }, { result ->
            view.onCandidatesLoadSuccess(result.members)
            // Members are handed to the view before this check, so the final page is still shown.
            if (result.isEndOfMembersListReached) {
                hasMorePages = false
            }
        }, { })
    }

    fun followMember(memberId: Long, callback: () -> Unit, failCallback: () -> Unit) {

        // Follow completes through onSuccess, while unfollow completes through onComplete.
        MemberInteractor(client, memberId, false)
            .followMember()
            .subscribeBy(
                onError = { e ->
                    Crashlytics.logException(e)
                    failCallback.invoke()
                },
                onSuccess = { callback.invoke() })
    }

    fun unfollowMember(memberId: Long, callback: () -> Unit, failCallback: () -> Unit) {

        MemberInteractor(client, memberId, false)
            .unfollowMember()
            .subscribeBy(
                onError = { e ->
                    Crashlytics.logException(e)
                    failCallback.invoke()
                },
                onComplete = { callback.invoke() })
    }

    fun onMemberThumbnailClicked(memberId: Long) {
        // The id is formatted unsigned, so an id with the high bit set does not turn into a
        // negative path; e.g. -1 becomes 18446744073709551615.
        uriRouterService?.handleUri(String.format(Locale.US, "/members/%s", LongCompat.toUnsignedString(memberId), null))
    }

    fun onPhotoClicked(photo: Photo, member: MemberList.MemberSearchResult) {
        view.openPhotoView(photo, member)
    }

    /**
     * Returns the interactor's local followed status, which can be null.
     */
    fun isMemberFollowed(memberId: Long): Boolean? = MemberInteractor(client, memberId, false).localMemberFollowedStatus
}
