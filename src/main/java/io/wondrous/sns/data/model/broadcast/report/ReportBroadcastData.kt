/*
 * Groups a broadcast id, a user's details, the broadcast source and the report details into one
 * report.
 */
package io.wondrous.sns.data.model.broadcast.report

import io.wondrous.sns.data.model.SnsUserDetails

data class ReportBroadcastData @JvmOverloads constructor(
        val broadcastId: String,
        val userDetails: SnsUserDetails,
        val broadcastSource: String?,
        val reportDetails: ReportDetails = ReportDetails()
) {

    /**
     * Read once at construction, and as a body property it is left out of equals, hashCode and
     * copy.
     */
    val userParseId: String = userDetails.user.objectId

}
