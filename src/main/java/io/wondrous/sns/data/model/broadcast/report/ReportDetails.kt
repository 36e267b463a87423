/*
 * Holds the report's contents; with no arguments the reason is OTHER and the text and media URL
 * are null.
 */
package io.wondrous.sns.data.model.broadcast.report

data class ReportDetails(
        val reason: ReportStreamReason = ReportStreamReason.OTHER,
        val reportText: String? = null,
        val mediaUrl: String? = null
)
