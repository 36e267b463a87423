/*
 * Immutable requester record where only the image URL may be null.
 */
package io.wondrous.sns.data.model.spotlight

data class SpotlightRequester(
        val networkUserId: String,
        val userImageUrl: String?,
        val fullName: String
)
