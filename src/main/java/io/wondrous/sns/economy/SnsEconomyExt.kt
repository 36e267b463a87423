/*
 * Extension functions push server balance lists into the economy's wallets. updateBalances
 * refreshes the whole economy when the list is null or empty. Otherwise it hands each balance to
 * the wallet of its currency code and skips codes that have no wallet. onTransaction makes the
 * same push, then calls onTransaction(balance) on the named currency's wallet only when no balance
 * for that currency reported an update through updateBalance.
 */
package io.wondrous.sns.economy

import io.wondrous.sns.data.economy.CurrencyBalance

fun SnsEconomy.updateBalances(balances: List<CurrencyBalance>?) {
    if (balances.isNullOrEmpty()) {
        forceUpdate()
    } else {
        balances.forEach { getWallet(it.currencyCode)?.updateBalance(it) }
    }
}

fun SnsEconomy.onTransaction(balances: List<CurrencyBalance>, balance: Long, currencyCode: String) {
    val updatedCurrencies = balances
        .map {
            val wallet = getWallet(it.currencyCode)
            it.currencyCode to when (wallet) {
                null -> false
                else -> wallet.updateBalance(it)
            }
        }
    when {
        updatedCurrencies.isEmpty() -> getWallet(currencyCode)?.onTransaction(balance)
        // only fall back to onTransaction when the wallet of this currency wasn't updated
        updatedCurrencies.filter { it.first == currencyCode }.any { it.second } -> return
        else -> getWallet(currencyCode)?.onTransaction(balance)
    }

}
