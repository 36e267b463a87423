/*
 * Pairs a searched user's optional name with a required profile photo.
 */
package io.wondrous.sns.data.model.search

import io.wondrous.sns.data.model.ProfilePhoto

data class SnsLiveSearchUser(
    val name: String?,
    val photo: ProfilePhoto
)
