/*
 * Declares the callbacks a campaign presenter uses to drive its screen, plus an empty presenter
 * interface.
 */
package com.rensavik.android.product.campaign

interface PremiumCampaignContract {


    interface PremiumCampaignView {
        fun loadingFailed()
        fun purchaseFailed()
        fun retryOrCancel(retry: () -> Unit)
        fun showCampaign()
        fun purchaseComplete()
        fun finish()
    }

    interface PremiumCampaignPresenter
}
