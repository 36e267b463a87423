/*
 * Describes one new fan: user id, optional name and photo, and a required location.
 */
package io.wondrous.sns.data.model

import io.wondrous.sns.data.model.userids.TmgUserId

data class SnsStreamNewFanData(
    @TmgUserId val userId: String,
    val userName: String?,
    val photo: String?,
    val location: SnsLocation
)
