/*
 * One viewer: a user id marked @TmgUserId, an optional full name, a photo and a location.
 */
package io.wondrous.sns.data.model

import io.wondrous.sns.data.model.userids.TmgUserId

data class SnsViewer(
    @TmgUserId val userId: String,
    val fullName: String?,
    val photo: ProfilePhoto,
    val location: SnsLocation
)
