/*
 * Drives the member preview pager. When the view is created, it loads the first page of member
 * ids, selects the starting member and copies focus events from the event bus into the view. Later
 * pages load on demand until a fetch reports the end of the list. Viewed profiles are gathered in
 * a ViewedMeRequest, which is sent and replaced each time the screen pauses, and quick swipes are
 * dropped from it.
 */
package com.rensavik.android.discover.guys

import android.content.Context
import android.os.SystemClock

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.ProfilePreviewFocusChangedEvent
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.discover.guys.index.MemberIdsFetchResult
import com.rensavik.android.discover.guys.index.MembersIndexInteractor
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.models.net.request.ViewedMeRequest
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.reactivex.TotallyEmptyCompletableObserver
import com.rensavik.android.utils.subscribeBy

import com.crashlytics.android.Crashlytics

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign

import java.util.concurrent.TimeUnit

class GuyPreviewsPagerPresenter(
        val view: GuyPreviewsPagerView,
        val memberListId: MemberListId,
        val selectedMemberId: Long,
        context: Context,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context),
) : LifecycleBoundPresenter(context, client) {
    val membersIndexInteractor = MembersIndexInteractor(client, memberListId)
    private var hasMorePages = true

    private var lastViewedTimestamp: Long? = null
    private var viewedMeRequest = ViewedMeRequest()

    override fun onViewCreated() {
        super.onViewCreated()

        // Without a session, nothing is fetched and nothing subscribes to the bus.
        if (!ensureSessionExists(context, client)) return

        fetchMemberIds(membersIndexInteractor.getMemberIds(view.perPage))
        view.setCurrentMemberId(selectedMemberId)

        // Only focus events are handled and other bus events are ignored; the view's field is
        // updated on the main thread.
        compositeDisposable += RxEventBus.observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { event ->
                    if (event is ProfilePreviewFocusChangedEvent) {
                        view.focusedProfilePreviewFragment = event.profilePreviewFragment
                    }
                })
    }

    override fun onPause() {
        super.onPause()

        // A fresh request is swapped in before sending, so views tracked after this pause start a
        // new batch; the send's result is not acted on here.
        val request = viewedMeRequest
        viewedMeRequest = ViewedMeRequest()
        client.sendViewedProfiles(request)
                .subscribe(TotallyEmptyCompletableObserver())
    }

    /**
     * Returns `true` iff the loading process will be performed.
     */
    fun handleShouldLoadNextViewPage(): Boolean {
        // Fetch one more page.
        if (hasMorePages) {
            // The next page starts at the number of members already displayed.
            fetchMemberIds(membersIndexInteractor.getMoreMemberIds(view.displayedMembersCount, view.perPage))
            return true
        }

        return false
    }

    fun trackProfileView(id: Long) {
        // The first view only records the time. After that, if the previous view was less than 2
        // seconds ago, its id is removed, so views at 0 s, 1 s and 4 s leave only the second and
        // third ids.
        lastViewedTimestamp = if (lastViewedTimestamp == null) {
            SystemClock.elapsedRealtime()
        } else {
            // Don't send intermediate member profile views if the swiping is too fast
            // (less than 2 seconds per swipe).
            if (viewedMeRequest.viewed.isNotEmpty()) {
                if (SystemClock.elapsedRealtime() - lastViewedTimestamp!! < TimeUnit.SECONDS.toMillis(2)) {
                    viewedMeRequest.viewed.removeLast()
                }
            }

            SystemClock.elapsedRealtime()
        }

        viewedMeRequest.viewed.add(id)
    }

    fun onMemberSwiped(memberId: Long, direction: String) {
        Analytics.log(EventIn.Guy.Swipe(being("direction", direction)))
    }

    fun onDismiss() {
        Analytics.log(EventIn.Guy.Dismiss())
    }

    private fun fetchMemberIds(singleMemberIds: Single<MemberIdsFetchResult>) {
        // On failure, the view gets a retry that resubscribes to the same Single and a cancel that
        // closes the screen.
        compositeDisposable += singleMemberIds.subscribeBy(
                onError = {
                    Crashlytics.logException(it)
                    view.onMemberIdsLoadFailure(
                            retryCallback = { fetchMemberIds(singleMemberIds) },
                            cancelCallback = { view.cancelAndFinish() }
                    )
                },
                onSuccess = {
                    view.addMemberIds(it.memberIds)
                    if (it.isEndOfMembersListReached) {
                        // Once this is false, handleShouldLoadNextViewPage never fetches again for
                        // this presenter.
                        hasMorePages = false
                    }
                }
        )
    }
}
