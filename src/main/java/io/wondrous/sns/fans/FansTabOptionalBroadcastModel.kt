/*
 * Like FansTabModel, but replaces the broadcast id with a nullable SnsVideo and adds a
 * broadcastDiamonds count.
 */
package io.wondrous.sns.fans

import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.userids.TmgUserId

data class FansTabOptionalBroadcastModel(
    @TmgUserId
    val userId: String,
    val allRecord: Long,
    val weekRecord: Long,
    val broadcastDiamonds: Long,
    val broadcast: SnsVideo?
)
