/*
 * Maps battle lifecycle strings from the API onto enum constants, with UNKNOWN as the fallback.
 */
package io.wondrous.sns.data.model.battles

enum class BattleState(val apiValue: String) {

    CREATED("created"),
    PENDING("pending"),
    ACTIVE("active"),
    COOLDOWN("cooldown"),
    ENDED("ended"),

    UNKNOWN("unknown");

    companion object {

        @JvmStatic
        fun from(value: Any?): BattleState {
            // Null, non-String or unmatched values, including differently cased ones, yield
            // UNKNOWN.
            return values().find { it.apiValue == value }
                    ?: UNKNOWN
        }
    }
}
