/*
 * Holds a user's id and location, with name, photo, age and gender optional.
 */
package io.wondrous.sns.data.model

import io.wondrous.sns.data.model.userids.TmgUserId

data class SnsDateUser(
    @TmgUserId val userId: String,
    val fullName: String?,
    val photo: String?,
    val age: Int?,
    val location: SnsLocation,
    val gender: Gender?
)
