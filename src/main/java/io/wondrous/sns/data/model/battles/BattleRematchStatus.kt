/*
 * Maps rematch status strings from the API onto enum constants, falling back to UNKNOWN.
 */
package io.wondrous.sns.data.model.battles

enum class BattleRematchStatus(val apiValue: String) {

    UNKNOWN("unknown"),
    RESET("reset"),

    REQUESTED("requested"),
    ACCEPTED("accepted"),
    DECLINED("declined");

    companion object {

        @JvmStatic
        fun from(value: Any?): BattleRematchStatus {
            // Exact, case-sensitive match; null, non-String or unrecognised values give UNKNOWN.
            return values().find { it.apiValue == value }
                ?: UNKNOWN
        }
    }
}
