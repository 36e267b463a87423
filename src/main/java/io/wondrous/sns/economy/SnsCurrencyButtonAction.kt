/*
 * Actions that a currency button or a dialog button can trigger.
 */
package io.wondrous.sns.economy

enum class SnsCurrencyButtonAction {
    CHALLENGES,
    RECHARGE,
    REWARD
}
