/*
 * Drives MyAwardsView. It loads the award types, then the first page of awards, then later pages
 * on request, all through AwardsInteractor. It keeps the total award count from each response and
 * from profile-totals events on the event bus, and uses that total to decide when paging stops.
 * Every failure hides progress and shows an error dialog whose cancel repeats the failed step.
 * Taps log an analytics event and then route by URI or open a chat.
 */
package com.rensavik.android.features.profile.my_awards

import com.rensavik.android.features.rxjava.plusAssign
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.PreviousScreen
import com.rensavik.android.analytics.being
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.UpdateMyProfileTotalsEvent
import com.rensavik.android.features.awards.AwardsInteractor
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.subscribeBy
import io.reactivex.rxjava3.disposables.CompositeDisposable

@StabilityInferred(parameters = 0)
class MyAwardsPresenter(
    private val view: MyAwardsView?,
    private val client: HornetApiClient,
    private val router: Router,
    private val uriRouterService: UriRouterService?,
    private val awardsInteractor: AwardsInteractor
) : MyAwardsClickDelegate {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Read once from the client when the presenter is built.
     */
    override val profileId: Long? = client.profileId

    /**
     * The page size used for every awards request.
     */
    private val perPage = 10
    /**
     * The total number of awards; getNextPage stops once the view holds this many.
     */
    private var count = 0

    /**
     * The subscription starts as soon as the presenter exists, so totals events can update the
     * title before the first page loads.
     */
    init {
        compositeDisposable += (
            RxEventBus.observable
                .filter{ true }
                .subscribeBy(
                    onNext = { event ->
                        when (event) {
                            is UpdateMyProfileTotalsEvent -> {
                                // Only totals that carry an awards value update the count, the
                                // shared cached count and the title.
                                event.totals.awards?.toInt()?.let { awardsCount ->
                                    count = awardsCount
                                    AwardsInteractor.cachedAwardsCount = awardsCount
                                    view?.updateCount(awardsCount)
                                }
                            }
                        }
                    }
                )
        )
    }



    /**
     * Award types are fetched first, and the awards list loads only after they complete.
     */
    fun start() {
        view?.showProgress()
        awardsInteractor.getAwardsTypes(
            onComplete = {
                loadMyAwards()
            },
            onError = { errorMessage ->
                view?.hideProgress()
                view?.showError(message = errorMessage) {
                    start()
                }
            }
        )
    }


    fun getNextPage() {
        // Does nothing once the view holds the total or more, so scroll events at the end of a
        // full list send no request.
        if ((view?.size ?: 0) < count) {
            view?.showProgress()
            // Requests the page after the items already shown: with 10 items and perPage 10 it
            // asks for page 2, while loadMyAwards asks for page 0.
            awardsInteractor.getMyAwards(
                lastPage = ((view?.size ?: 0) / perPage) + 1,
                limit = perPage,
                onSuccess = { count, data ->
                    this.count = count
                    view?.hideProgress()
                    view?.addData(data)
                },
                onError = { errorMessage ->
                    view?.hideProgress()
                    view?.showError(message = errorMessage) {
                        getNextPage()
                    }
                }
            )
        }
    }


    /**
     * Loads the first page, and configureData replaces the view's list and count with it.
     */
    private fun loadMyAwards() {
        view?.showProgress()
        awardsInteractor.getMyAwards(
            lastPage = 0,
            limit = perPage,
            onSuccess = { count, data ->
                this.count = count
                view?.hideProgress()
                view?.configureData(count, data)
            },
            onError = { errorMessage ->
                view?.hideProgress()
                view?.showError(message = errorMessage) {
                    loadMyAwards()
                }
            }
        )
    }

    override fun onLinkClicked(profileUri: String) {
        uriRouterService?.handleUri(profileUri)
    }

    /**
     * Logs the tap with the previous screen marked as profile, then hands the URI to the router
     * service.
     */
    override fun onGuyClicked(uri: String) {
        Analytics.log(
            EventIn.AwardList.TapOnGuy(
                PreviousScreen being "profile"
            )
        )
        uriRouterService?.handleUri(uri)
    }

    /**
     * Logs the chat tap the same way, then opens the chat through the router.
     */
    override fun onOpenChatClicked(guyId: Long) {
        Analytics.log(
            EventIn.AwardList.TapOnChat(
                PreviousScreen being "profile"
            )
        )
        router.openChat(guyId)
    }
}
