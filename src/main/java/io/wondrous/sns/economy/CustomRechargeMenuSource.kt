/*
 * Recharge-menu source carrying a free-form string; equality compares that string.
 */
package io.wondrous.sns.economy

data class CustomRechargeMenuSource(val customSource: String) : IRechargeMenuSource
