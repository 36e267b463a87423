/*
 * Pairs a top gifter's user id with their profile photo.
 */
package io.wondrous.sns.data.model

import io.wondrous.sns.data.model.userids.TmgUserId

data class SnsHistoryTopGifter(
    @TmgUserId val userId: String,
    val photo: ProfilePhoto
)
