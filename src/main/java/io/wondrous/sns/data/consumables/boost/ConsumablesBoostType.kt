/*
 * Kinds of boost; NOT_DEFINED is the default type used by ConsumablesBoostDetails.
 */
package io.wondrous.sns.data.consumables.boost

enum class ConsumablesBoostType {
    FLAT,
    TIMED,
    NOT_DEFINED
}
