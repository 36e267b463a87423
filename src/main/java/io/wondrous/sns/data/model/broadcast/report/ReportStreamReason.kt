/*
 * Lists the reasons a stream can be reported for, ties each one to a string value, and maps
 * strings back to reasons.
 */
package io.wondrous.sns.data.model.broadcast.report

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class ReportStreamReason(val consulValue: String) : Parcelable {

    UNDER_AGE_REASON("underAgeUser"),
    SEXUAL_CONTENT("sexualContent"),
    BULLYING_HATE_SPEECH("bullyingHateSpeech"),
    ILLEGAL_ACTIVITY("illegalActivity"),
    SELF_HARM("selfHarm"),
    ILLEGAL_CONTENT("illegalContent"),
    OTHER("other");

    companion object {

        /**
         * Scans the values in declaration order with a case-sensitive match, so an unmatched
         * string such as "SelfHarm" returns OTHER instead of failing.
         */
        @JvmStatic
        fun fromConsul(value: String): ReportStreamReason = ReportStreamReason.values().firstOrNull {
            it.consulValue == value
        } ?: OTHER

    }

}
