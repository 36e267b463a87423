/*
 * Pairs the wallet intro view, which shows a username, with an empty presenter contract.
 */
package com.rensavik.android.wallet.intro

interface WalletIntroContract {

    interface WalletIntroPresenter {
    }

    interface WalletIntroView {

        fun populateUsername(username: String)
    }
}
