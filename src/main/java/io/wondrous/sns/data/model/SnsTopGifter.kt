/*
 * Holds a top gifter's identity, photo, location and diamonds earned in the stream.
 */
package io.wondrous.sns.data.model

import io.wondrous.sns.data.model.userids.TmgUserId

data class SnsTopGifter(
    @TmgUserId val userId: String,
    val fullName: String?,
    val photo: ProfilePhoto,
    val diamondsInStream: Int,
    val location: SnsLocation
)
