/*
 * Groups the campaign screen's view and presenter interfaces; the presenter declares nothing.
 */
package com.rensavik.android.discover.guys.profile

interface PremiumCampaignContract {
    interface PremiumCampaignView {
        fun showCampaign()

        fun cancelAndFinish()
    }

    interface PremiumCampaignPresenter
}
