/*
 * Immutable settings for the extended stream-report flow; every field has a default, so a bare
 * constructor call gives a disabled config with no policy URL and OTHER as its only reason.
 */
package io.wondrous.sns.data.config

import io.wondrous.sns.data.model.broadcast.report.ReportStreamReason

data class ExtendedReportStreamConfig(
    val enabled: Boolean = false,
    val contentPolicyUrl: String? = null,
    val reasonList: List<ReportStreamReason> = listOf(ReportStreamReason.OTHER),
    val reportDetailsPageEnabled: Boolean = false,
    val addTextEnabled: Boolean = false,
    val uploadFileEnabled: Boolean = false,
    val limitations: ReportStreamLimitations = ReportStreamLimitations(),
    val sexualContentReasonNonNudeTextEnabled: Boolean = false
) {
    /**
     * Lists each property by hand, so a property added to the constructor must also be added here
     * to appear in the string.
     */
    override fun toString() = "ExtendedReportStreamConfig" +
            "(enabled=$enabled, contentPolicyUrl=$contentPolicyUrl, reasonList=$reasonList, " +
            "reportDetailsPageEnabled=$reportDetailsPageEnabled, " +
            "addTextEnabled=$addTextEnabled, uploadFileEnabled=$uploadFileEnabled, limitations=$limitations, " +
            "sexualContentReasonNonNudeTextEnabled=$sexualContentReasonNonNudeTextEnabled)"

}
