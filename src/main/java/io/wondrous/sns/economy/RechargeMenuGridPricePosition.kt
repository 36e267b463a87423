/*
 * Gives three positions, TOP, CENTER or BOTTOM, for a recharge grid price.
 */
package io.wondrous.sns.economy

enum class RechargeMenuGridPricePosition {
    TOP,
    CENTER,
    BOTTOM
}
