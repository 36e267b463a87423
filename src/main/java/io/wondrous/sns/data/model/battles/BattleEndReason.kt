/*
 * Maps battle end reasons to their API strings.
 */
package io.wondrous.sns.data.model.battles

enum class BattleEndReason(val apiValue: String?) {

    NORMAL(null), MAINTENANCE("maintenance"), UNKNOWN("unknown");

    companion object {

        /**
         * The first equal apiValue wins, so null gives NORMAL, while any unmatched value,
         * including a non-String, gives UNKNOWN.
         */
        @JvmStatic
        fun from(value: Any?) = values().firstOrNull { it.apiValue == value } ?: UNKNOWN
    }
}
