/*
 * Incentivized video settings: minimum gift price, days after registration, tooltip switch.
 */
package io.wondrous.sns.data.config

interface IncentivizedVideoConfig {
    val giftMinPrice: Int

    val daysAfterReg: Int

    val tooltipEnabled: Boolean
}
