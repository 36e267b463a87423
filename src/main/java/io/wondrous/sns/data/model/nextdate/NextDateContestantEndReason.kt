/*
 * Reasons a contestant session ended, each keyed by an API string.
 */
package io.wondrous.sns.data.model.nextdate

enum class NextDateContestantEndReason(val apiValue: String) {

    TIMER("timer"),
    NEXT("next"),
    LEAVE("leave"),
    BAN("ban"),
    LOADING_TIMEOUT("loading_timeout"),
    BLOCK("block"),
    UNKNOWN("unknown");

    companion object {
        @JvmStatic
        fun from(text: String?): NextDateContestantEndReason = values().find { it.apiValue == text } ?: UNKNOWN
    }
}
