/*
 * Declares the contract between the premium home screen and its presenter.
 */
package com.rensavik.android.product.premium

import android.content.Intent

import com.rensavik.android.analytics.Referrer

interface PremiumHomeContract {

    interface PremiumHomeView {
        fun buildReferrer(): Referrer
        /**
         * This matches Activity.getIntent, so an activity meets it without writing its own
         * override.
         */
        fun getIntent(): Intent?
    }

    interface PremiumHomePresenter
}
