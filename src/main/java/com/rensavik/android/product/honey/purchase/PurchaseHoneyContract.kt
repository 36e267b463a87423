/*
 * Groups the interfaces for a Honey purchase screen. The presenter acts as a scrolling-observable
 * delegate. The two views expose loading state, product population and the Honey balance, and the
 * wider view also shows Hornet points and profile display.
 */
package com.rensavik.android.product.honey.purchase

import com.rensavik.android.analytics.Referrer
import com.rensavik.android.models.net.product.currency.CurrencyAccount
import com.rensavik.android.utils.ScrollingObservable

import io.reactivex.Observable

interface PurchaseHoneyContract {
    interface PurchaseHoneyPresenter : ScrollingObservable.Delegate {
        /**
         * The presenter decides whether the scrolling observable emits its initial state and
         * whether it emits new offsets.
         */
        override val scrollingObservableShouldEmitInitialState: Boolean
        override val scrollingObservableShouldEmitNewOffsets: Boolean
    }

    interface PurchaseHoneyView {
        val perPage: Int
        /**
         * Mutable so the view can swap in a new paging source; perPage sets the page size it works
         * with.
         */
        var pagingObservable: Observable<Int>
        fun buildReferrer(): Referrer
        fun startLoading()
        fun stopLoading()
        fun populateHoneyProducts()
        fun updateHornetPoints(points: String)
        fun updateHoneyBalance(honeyAccount: CurrencyAccount)
        fun bindProfileDisplay(profileImage: String)
        fun showGetHornetPointsError()
    }

    interface HoneyProductPurchaseView {
        /**
         * Mutable, so the purchase flow's auto-buy behaviour can be switched after the view is
         * built.
         */
        var autoBuy: Boolean
        fun startLoading()
        fun stopLoading()
        fun playstorePurchaseComplete()
        fun populateHoneyProducts()
        fun updateHoneyBalance(honeyAccount: CurrencyAccount)
    }
}
