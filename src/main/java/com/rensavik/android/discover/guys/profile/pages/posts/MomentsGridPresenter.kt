/*
 * Loads a member's photo moments page by page into a grid view and handles taps, posting and
 * sending a heart. Two sources can start a load. One is the view's paging observable, subscribed
 * in onViewCreated. The other is event-bus events, subscribed in onStart. Both call
 * getMoreMoments, which takes the page number from how many moments the view already shows. A
 * short page sets hasMorePages to false, which stops later paging requests. Bus subscriptions live
 * in reloadDisposable, which onDestroy disposes, while requests go into compositeDisposable.
 */
package com.rensavik.android.discover.guys.profile.pages.posts

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.crashlytics.android.Crashlytics
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.MomentPostedEvent
import com.rensavik.android.bus.events.profile.LoadMomentEvent
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.discover.guys.profile.ProfileEventLogger
import com.rensavik.android.domain.discover.guys.MembersRepository
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.models.net.conversation.HeartMessage
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.repositories.discover.guys.MembersRepositoryImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.subscribeBy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class MomentsGridPresenter(val view: MomentsGridContract.MomentsGridView,
                           val router: Router,
                           val memberId: Long,
                           val isOwnProfile: Boolean,
                           context: Context,
                           client: HornetApiClient = HornetApiClientImpl.getInstance(context))
    : LifecycleBoundPresenter(context, client)
{
    private val membersRepository: MembersRepository = MembersRepositoryImpl
    private var reloadDisposable = CompositeDisposable()
    /**
     * Only gates the paging observable, so bus events still trigger loads after the end of the
     * grid is reached.
     */
    private var hasMorePages = true

    /**
     * The next page after those already shown (pages count from 1). With perPage 20, showing 0 or
     * 19 gives page 1 and showing 20 gives page 2.
     */
    val page: Int get() = view.getDisplayedMomentsCount() / view.perPage + 1

    override fun onStart() {
        if (ensureSessionExists(context, client))
        {
            // A disposed CompositeDisposable disposes anything added to it, so it is replaced
            // first. clear() then drops the subscription from an earlier onStart, so each event is
            // handled once.
            if (reloadDisposable.isDisposed) {
                reloadDisposable = CompositeDisposable()
            }
            reloadDisposable.clear()

            // Any LoadMomentEvent or MomentPostedEvent requests the page after the moments already
            // shown. Other event types are ignored.
            reloadDisposable += RxEventBus.observable.subscribeBy(onNext = {
                when (it) {
                    is LoadMomentEvent -> getMoreMoments()
                    is MomentPostedEvent -> getMoreMoments()
                }
            })
        }
    }

    override fun onDestroy() {
        if (!reloadDisposable.isDisposed) {
            reloadDisposable.dispose()
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()

        if (ensureSessionExists(context, client)) {
            // Each paging emission loads one more page while hasMorePages is true.
            compositeDisposable += view.getPagingObservable().subscribeBy(onNext = {
                if (hasMorePages)
                    getMoreMoments()
            })
        }
    }

    fun getProfileId(): Long? {
        return client.sessionKernel.session?.profile?.id
    }

    fun onPostClicked(id: Long) {
        router.openSingleActivity(id.toString())
    }

    fun onPhotoClicked() {
        if (!isOwnProfile) {
            ProfileEventLogger.guyTapOnPhoto(memberId)
        }
    }

    fun openPostMoment() {
        router.openPostMoment()
    }

    fun stingMember() {
        // This local shadows the memberId property and holds the signed-in profile's id. Without a
        // session profile, nothing is sent.
        val memberId = getProfileId() ?: return

        // The heart goes to the viewed member's timeline (this.memberId) and carries the sender's
        // own id.
        val sting = HeartMessage(FeedId.Member(this.memberId).timelineId, memberId)
        val stingSingle = client.chatsInteractor.sendMessage(sting).observeOn(AndroidSchedulers.mainThread())

        // Failures are only logged, and success needs no view update.
        compositeDisposable += stingSingle.subscribeBy(
                onError = {
                    Crashlytics.logException(it)
                },
                onSuccess = {

                }
        )
    }

    fun retryLoadingMoments() {
        getMoreMoments()
    }

    private fun getMoreMoments() {
        view.showProgressBar()

        // The own profile is requested without a member id, while any other profile passes
        // memberId.
        val momentsGridSingle = (if (isOwnProfile) client.getFeedPhotos(page, view.perPage)
        else client.getFeedPhotos(page, view.perPage, memberId)).observeOn(AndroidSchedulers.mainThread())

        // Each result is observed on the main thread, so the view callbacks run there.
        compositeDisposable += momentsGridSingle.toMaybe().subscribeBy(
                onError = {
                    view.hideProgressBar()
                    view.onMomentsLoadFailure(it)
                    view.showRetryError()
                },
                onSuccess = {
                    view.hideProgressBar()
                    view.onMomentsLoadSuccess(it.photos?.map { it.photo }.orEmpty())

                    if (it.photos.size < view.perPage) {
                        // With perPage 20, a reply of 12 photos marks the end of the grid, while a
                        // reply of exactly 20 leaves paging on.
                        hasMorePages = false
                        view.onReachedEndOfGrid()
                    }
                },
                onComplete = {
                    // Load again after a short delay
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                                            getMoreMoments()
                                        }, 500)
                }
        )
    }

    fun getFullMember(): FullMemberWrapper.FullMember? {
        // Returns whatever the repository holds for this memberId, which may be null.
        return membersRepository.getMember(memberId)
    }

    fun getMemberName(): String? {
        // Null when the member or its account is missing.
        return getFullMember()?.account?.username
    }

}
