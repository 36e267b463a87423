/*
 * Fetches the honey streak campaign through the API client and reports the result on the Android
 * main thread through two callbacks. A response without a campaign goes to onFailure with a null
 * message. A request error is logged to Crashlytics, and its message, which may be null, goes to
 * onFailure.
 */
package com.rensavik.android.features.honey_streak

import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.net.HornetApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class HoneyStreakInteractor(val client: HornetApiClient) {

    fun getHoneyStreak(onSuccess: (HoneyStreakAdhocCampaign) -> Unit, onFailure: (error: String?) -> Unit){
        client
                .getHoneyStreak()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = {
                            it?.campaign?.let { campaign ->
                                onSuccess.invoke(campaign)
                            } ?: onFailure.invoke(null)
                        },
                        onError = {
                            Crashlytics.logException(it)
                            onFailure.invoke(it.message)
                        }
                )
    }
}
