/*
 * Bundles a user id with two record counts and a nullable broadcast id.
 */
package io.wondrous.sns.fans

import io.wondrous.sns.data.model.userids.TmgUserId

data class FansTabModel(
        @TmgUserId
        val userId: String,
        val allRecord: Long,
        val weekRecord: Long,
        val broadcastId: String?
)
