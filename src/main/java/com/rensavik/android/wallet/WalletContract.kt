/*
 * Empty interfaces that only name the wallet view and presenter types.
 */
package com.rensavik.android.wallet

interface WalletContract {

    interface WalletView

    interface WalletPresenter
}
