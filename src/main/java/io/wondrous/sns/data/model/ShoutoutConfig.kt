package io.wondrous.sns.data.model

/**
 * productId is non-null, so a config cannot be built without it.
 */
data class ShoutoutConfig(
    /**
     * Id of articulated product to purchase Shoutouts
     */
    val productId: String
)
