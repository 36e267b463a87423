/*
 * Pairs a currency string with a balance stored as a Long.
 */
package sns.live.subs.data.payday

data class Wallet(val currency: String, val balance: Long)
