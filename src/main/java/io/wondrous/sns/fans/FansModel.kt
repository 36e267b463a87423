/*
 * Carries a user id, a period and a nullable broadcast id as one value.
 */
package io.wondrous.sns.fans

import io.wondrous.sns.data.model.userids.TmgUserId

data class FansModel(
    @TmgUserId
    val userId: String,
    val broadcastId: String?,
    val period: String
)
