package io.wondrous.sns.data.model.battles

/**
 * Represents the result state of a battles round.
 */
enum class BattlesRoundResult(val apivalue: String) {
    UNKNOWN("unknown"),
    TIE("tie");

    companion object {
        /**
         * Only exact string matches count, so null, non-strings or unknown values become UNKNOWN.
         */
        @JvmStatic
        fun from(value: Any?) = values().firstOrNull { it.apivalue == value } ?: UNKNOWN
    }
}
