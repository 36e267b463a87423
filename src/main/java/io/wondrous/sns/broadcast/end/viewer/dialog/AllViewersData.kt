/*
 * Immutable pair of the broadcast ID and streamer user ID, kept together.
 */
package io.wondrous.sns.broadcast.end.viewer.dialog

import io.wondrous.sns.data.model.userids.TmgUserId

data class AllViewersData(
    val broadcastId: String,
    @TmgUserId val streamerId: String
)
