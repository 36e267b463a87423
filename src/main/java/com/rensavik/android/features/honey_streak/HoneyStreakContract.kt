/*
 * Declares the view callbacks for showing a campaign or a generic error, plus an empty presenter
 * interface.
 */
package com.rensavik.android.features.honey_streak

interface HoneyStreakContract {
    interface View {
        fun showHoneyStreak(honeyStreak: HoneyStreakAdhocCampaign?)
        fun showGenericError()
    }

    interface Presenter
}
