/*
 * Holds the argument keys under which report-stream fragments receive the broadcast id, user id
 * and broadcast source.
 */
package io.wondrous.sns.broadcast.reportStream

class ReportStreamContract {

    companion object {
        const val KEY_BROADCAST_ID = "ReportStreamContract:broadcastId"
        const val KEY_USER_PARSE_ID = "ReportStreamContract:userParseId"
        const val KEY_BROADCAST_SOURCE = "ReportStreamContract:broadcastSource"
    }


}
