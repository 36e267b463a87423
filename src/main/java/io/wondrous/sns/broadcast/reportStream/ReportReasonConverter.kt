/*
 * Maps each report reason to the string resource used as its label in the reason list.
 */
package io.wondrous.sns.broadcast.reportStream

import androidx.annotation.StringRes

import io.wondrous.sns.data.model.broadcast.report.ReportStreamReason

import sns.core.R

@StringRes
fun ReportStreamReason.toReportReasonStringRes(nonNudeTextEnabled: Boolean): Int {
    return when (this) {
        ReportStreamReason.UNDER_AGE_REASON -> R.string.sns_report_reason_underage_user
        // Only this reason has two wordings: a true nonNudeTextEnabled gives the non-nude
        // sexual-content text, and false gives the plain sexual-content text.
        ReportStreamReason.SEXUAL_CONTENT -> {
            when (nonNudeTextEnabled) {
                true -> R.string.sns_report_reason_non_nude_sexual_content
                else -> R.string.sns_report_reason_sexual_content
            }

        }
        ReportStreamReason.BULLYING_HATE_SPEECH -> R.string.sns_report_reason_bullying_hate_speech
        ReportStreamReason.ILLEGAL_ACTIVITY -> R.string.sns_report_reason_illegal_activity
        ReportStreamReason.SELF_HARM -> R.string.sns_report_reason_self_harm
        ReportStreamReason.ILLEGAL_CONTENT -> R.string.sns_report_reason_illegal_content
        else -> R.string.sns_report_reason_other
    }
}
