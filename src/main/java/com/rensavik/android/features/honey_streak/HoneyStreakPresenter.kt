/*
 * Drives the honey streak screen in three ways: loadHoneyStreak fetches the campaign and hands it
 * to the view or shows a generic error, actionTriggered passes action URIs from the screen to a
 * URI router, and logScreenOpened records an analytics event. The fetch is made only when a
 * session exists, and the router is built lazily because it needs the session.
 */
package com.rensavik.android.features.honey_streak

import android.content.Context
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign

class HoneyStreakPresenter (
    val view: HoneyStreakContract.View,
    context: Context,
    router: Router,
    var campaignId: String,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context),
    interactor: HoneyStreakInteractor = HoneyStreakInteractor(client)) : LifecycleBoundPresenter(context, client) {

    /**
     * Built on the first actionTriggered call, so a session must exist by then; the non-null
     * assertion throws if it does not.
     */
    private val uriRouterService by mainThreadLazy {
        UriRouterService(router, context,  client.sessionKernel.session!!)
    }

    fun loadHoneyStreak(){
        // Without a session nothing is requested and the view is not updated.
        if(ensureSessionExists(context, client)){
            // The subscription is held in the inherited compositeDisposable, and results are
            // observed on the main thread before the view is touched.
            compositeDisposable += client.getHoneyStreak()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy (
                        onSuccess = {
                            view.showHoneyStreak(it.campaign)
                        },
                        onError = {
                            debugx("error = $it")
                            Crashlytics.logException(it)
                            view.showGenericError()
                        }
                    )
        }
    }

    fun actionTriggered(action: String){
        uriRouterService.handleUri(action)
    }

    fun logScreenOpened(){
        Analytics.log(EventIn.Growth.ScreenOpened())
    }

}
