/*
 * Holds a Wallet together with a next payout value stored as a Long.
 */
package sns.live.subs.data.payday

data class Payday(val account: Wallet, val nextPayout: Long)
