/*
 * Defines the view contracts for two award screens. One lists the awards received and the other
 * offers award types to give. Both have progress, balance and error callbacks, and each error
 * callback takes a retry lambda the view can call to repeat the failed step.
 */
package com.rensavik.android.features.awards

import com.rensavik.android.features.awards.get_awards.Award
import com.rensavik.android.features.awards.get_awards.AwardType

interface AwardsContracts {
    interface GetAwardsView {
        fun showProgress()
        fun hideProgress()
        fun updateData(data: List<Award>)
        fun updateBalance(balance: Int?)
        /**
         * Balance failures have their own callback, separate from showError.
         */
        fun showErrorHoneyBalance(retry: () -> Unit)
        fun showError(error: String?, retry: () -> Unit)
        fun dismiss()
    }

    interface GiveAnAwardView {
        fun showProgress()
        fun hideProgress()
        fun updateData(data: List<AwardType>)
        fun updateBalance(balance: Int?)
        fun showErrorHoneyBalance(retry: () -> Unit)
        fun showError(error: String?, retry: () -> Unit)
        /**
         * Receives the given award type as an Int once the give succeeds.
         */
        fun onGiveAwardSuccess(awardType: Int)
        fun showNoBalancePaywall()
    }
}
