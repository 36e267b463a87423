/*
 * Pairs a stream blocking flag with the extended stream report settings.
 */
package io.wondrous.sns.data.config

data class ReportStreamConfig(
    val blockEnabled: Boolean,
    val extendedReportStream: ExtendedReportStreamConfig
)
