/*
 * Lists the five title choices for the recharge screen header.
 */
package io.wondrous.sns.data.config

enum class RechargeScreenHeaderTitle {
    REFILL,
    RECHARGE,
    RELOAD,
    PURCHASE,
    BUY
}
