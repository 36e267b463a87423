/*
 * Presenter for giving an award that drives a nullable GiveAnAwardView through AwardsInteractor
 * calls for award types, the honey balance and sending an award. Each request shows progress first
 * and hides it in both callbacks, and failures pass the view a retry lambda that calls the same
 * method again. Taps, sends and no-balance responses are logged through AwardsEventLogger.
 */
package com.rensavik.android.features.awards.give_award

import android.content.Context
import com.rensavik.android.analytics.AwardsEventLogger
import com.rensavik.android.features.awards.AwardsContracts
import com.rensavik.android.features.awards.AwardsInteractor
import com.rensavik.android.features.awards.get_awards.AwardType
import com.rensavik.android.features.awards.get_awards.AwardsPresenterEventHelper
import com.rensavik.android.utils.subscribeBy
import java.net.HttpURLConnection
import retrofit2.HttpException

class GiveAnAwardPresenter(
    val view: AwardsContracts.GiveAnAwardView?,
    private val context: Context,
    val awardTarget: AwardsInteractor.AwardTarget,
    private val awardsInteractor: AwardsInteractor = AwardsInteractor(context, awardTarget = awardTarget)
) {

    private var eventHelper: AwardsPresenterEventHelper? = null

    init {
        // The helper keeps fetchHoneyBalance as its callback; destroy() releases the helper, so
        // call it when the presenter is discarded.
        eventHelper = AwardsPresenterEventHelper(::fetchHoneyBalance)
    }

    fun fetchAwardsType() {
        view?.showProgress()
        awardsInteractor.getAwardsTypes(success = {
            view?.updateData(it)
            view?.hideProgress()
        }, failure = {
            view?.showError(it) { fetchAwardsType() }
            view?.hideProgress()
        })
    }

    fun destroy() {
        eventHelper?.destroy()
    }

    /**
     * Besides direct calls, this runs through the event helper's callback; a failure shows a retry
     * that calls it again.
     */
    fun fetchHoneyBalance() {
        awardsInteractor.getHoneyBalance(
            success = {
                view?.updateBalance(it)
            },
            failure = {
                view?.showErrorHoneyBalance { fetchHoneyBalance() }
            })
    }

    fun giveAward(activityId: String, awardType: AwardType) {

        AwardsEventLogger.awardTapOnGiveAward(awardType.id.toString(), awardTarget)

        view?.showProgress()

        // Nothing is sent when the award type has no id.
        awardType.id?.let {
            awardsInteractor.giveAward(activityId, it)
                .subscribeBy(onError = {
                    if (it is HttpException && it.code() == HttpURLConnection.HTTP_PAYMENT_REQUIRED) {
                        AwardsEventLogger.awardNoBalance(awardType.id.toString(), awardTarget)
                        view?.showNoBalancePaywall()
                    } else {
                        view?.showError(it.message) {
                            giveAward(activityId, awardType)
                        }
                    }
                    view?.hideProgress()
                }, onSuccess = {

                    AwardsEventLogger.awardSent(it.toString(), awardTarget)

                    view?.onGiveAwardSuccess(it)
                    view?.hideProgress()
                })
        }
    }

    fun onHoneyClicked() {
        AwardsEventLogger.awardTapOnHoney()
    }
}
