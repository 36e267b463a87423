package com.rensavik.android.wallet.loading

/**
 * Wallet Loading fragment interface
 */
interface WalletLoadingContract {

    /**
     * Wallet loading view interface
     */
    interface WalletLoadingView {

        /**
         * Setter for loading progress
         */
        fun setLoadingProgress(percent: Int = 0)

        /**
         * Setter for status text
         */
        fun setStatusText(msg: String?)

        /**
         * Error event
         */
        fun errorOccured(msg: String?)

        /**
         * loading starting event
         */
        fun beginLoading()
    }

    /**
     * Wallet loading presenter interface
     */
    interface WalletLoadingPresenter
}
