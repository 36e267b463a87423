/*
 * Presents the own-profile timeline feed with account totals, username and photo. Once a session
 * exists, it binds profile details and shows cached totals when they are marked real, or fetches
 * them otherwise. It then rebinds totals whenever an update event arrives on the event bus.
 * refreshAllData reloads totals, feed and profile details in one call.
 */
package com.rensavik.android.profile

import android.content.Context

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.UpdateMyProfileTotalsEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.fragments.activity.TimelineFeedPresenter
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.subscribeBy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign

@Deprecated("this looks deletable")
class MyProfilePresenter(
    override val view: MyProfileView,
    router: Router,
    feedId: FeedId,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : TimelineFeedPresenter(view, router, feedId, context, client) {

    override fun onViewCreated() {
        super.onViewCreated()
        if (ensureSessionExists(context, client)) {
            bindProfileDetails()
            // Cached totals are bound directly only when flagged real; otherwise the network fetch
            // supplies them.
            if (client.sessionKernel.totals.isReal) {
                view.bindTotals(client.sessionKernel.totals)
            } else {
                refreshTotals()
            }
            // Keeps the view in step with total updates posted elsewhere; other event types are
            // ignored.
            compositeDisposable +=
                RxEventBus.observable
                    .subscribeBy(onNext = { event ->
                        when (event) {
                            is UpdateMyProfileTotalsEvent -> view.bindTotals(event.totals)
                        }
                    })
        }
    }

    override val screenName: String
        get() = "My Profile"

    fun refreshAllData() {
        refreshTotals()
        refreshFeedData()
        bindProfileDetails()
    }

    fun refreshTotals() {
        // Stores fresh totals in the session kernel before binding them, so later isReal checks
        // and reads see them; an error is only logged and leaves the view unchanged.
        compositeDisposable += client.userTotals
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error -> Crashlytics.logException(error) },
                onSuccess = { totals ->
                    client.sessionKernel.updateTotals(totals)
                    view.bindTotals(totals)
                }
            )
    }

    /**
     * Overridden as empty, so the start of a feed refresh triggers nothing here.
     */
    override fun onFeedRefreshStart() {
       // no-op
    }

    fun bindWalletActivationView() {
        view.setWalletActivationView(client.walletInteractor?.walletSession)
    }

    fun bindProfileDetails() {
        val username = client.sessionKernel.session?.account?.username
        // A null or blank username is logged as a warning instead of being set, so the view keeps
        // whatever it already shows.
        if (username.isNullOrBlank()) {
            // 5 is the android.util.Log.WARN priority
            Crashlytics.log(5, "HornetApp", "Username is blank in ${this.javaClass.simpleName}")
        } else {
            view.setUsername(username)
        }
        // The photo is set whether or not the username was valid.
        view.setProfilePhoto(client.sessionKernel.primaryPhoto)
    }
}
