/*
 * Boost settings: type (NOT_DEFINED unless given), a multi-use flag, and a nullable value and
 * duration.
 */
package io.wondrous.sns.data.consumables.boost

data class ConsumablesBoostDetails(
    val boostType: ConsumablesBoostType = ConsumablesBoostType.NOT_DEFINED,
    val isMultiUse: Boolean,
    val boostValue: Int?,
    val boostDuration: Int?
)
