/*
 * Looks up a wallet by currency code, null when none exists, and can force a refresh.
 */
package io.wondrous.sns.economy

interface SnsEconomy {

    fun getWallet(currencyCode: String): SnsWallet?

    fun forceUpdate()
}
