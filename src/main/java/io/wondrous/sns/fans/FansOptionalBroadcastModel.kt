/*
 * Same as FansModel, but holds the nullable SnsVideo itself rather than an id.
 */
package io.wondrous.sns.fans

import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.userids.TmgUserId

data class FansOptionalBroadcastModel(
    @TmgUserId
    val userId: String,
    val broadcast: SnsVideo?,
    val period: String
)
