/*
 * Bundles the contestant identifiers reportUser needs, plus a function mapping a user id to a chat
 * participant id.
 */
package io.wondrous.sns.nextdate

import io.wondrous.sns.data.model.userids.TmgUserId

data class ReportInfo(
    val broadcastId: String,
    @TmgUserId val networkUserId: String,
    val streamClientId: String,
    val chatParticipantIdProvider: (String) -> String?
)
