/*
 * Declares the callbacks the presenter uses to drive the campaign screen. The nested presenter
 * interface declares no members.
 */
package com.rensavik.android.premium

interface PremiumCampaignContract {
    interface PremiumCampaignView {
        fun purchaseComplete()
        fun showCampaign()
        fun loadingFailed()
        fun purchaseFailed()
        fun cancelAndFinish()
        fun finish()
    }

    interface PremiumCampaignPresenter {

    }
}
