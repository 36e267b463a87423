/*
 * Loads the awards for one activity in two steps, award types first and then the awards
 * themselves, and separately loads the honey balance. Every outcome goes to the view. Each failure
 * hands the view a retry lambda that reruns the step that failed.
 */
package com.rensavik.android.features.awards.get_awards

import com.rensavik.android.analytics.AwardsEventLogger
import com.rensavik.android.features.awards.AwardsContracts
import com.rensavik.android.features.awards.AwardsInteractor

class GetAwardsPresenter(
    private val view: AwardsContracts.GetAwardsView?,
    private val activityId: String,
    private val awardsInteractor: AwardsInteractor
) {
    private var eventHelper: AwardsPresenterEventHelper?

    init {
        // The helper's callback refreshes the balance. When it fires is up to
        // AwardsPresenterEventHelper.
        eventHelper = AwardsPresenterEventHelper {
            fetchHoneyBalance()
        }
    }

    fun fetchData() {
        view?.showProgress()
        // getAwards runs only after the types load succeeds, so the progress indicator stays
        // visible across both requests.
        awardsInteractor.getAwardsTypes(
            success = { getAwards() },
            failure = {
            view?.apply {
                // Retrying restarts from the types request.
                showError(it) { fetchData() }
                hideProgress()
            }
        })
    }

    fun destroy() {
        eventHelper?.destroy()
    }

    fun fetchHoneyBalance() {
        awardsInteractor.getHoneyBalance(
            success = {
            view?.updateBalance(it)
        }, failure = {
            view?.showErrorHoneyBalance {
                fetchHoneyBalance()
            }
        })
    }

    private fun getAwards() {
        view?.showProgress()
        awardsInteractor.getAwards(activityId, success = {
            view?.apply {
                updateData(it)
                hideProgress()
            }
        }, failure = {
            view?.apply {
                showError(it) {
                    getAwards()
                }
                hideProgress()
            }
        })
    }

    fun onHoneyClicked() {
        AwardsEventLogger.awardsListTapOnHoney()
    }

    fun onGiveClicked() {
        AwardsEventLogger.awardsListTapOnGive()
    }

}
