package io.wondrous.sns.data.model

/**
 * A viewer and the diamonds they gave a streamer, for the top-fans row.
 */
data class SnsTopFan(
    val userId: String,
    val amount: Long,
    val profile: SnsUserDetails
) {
    /** The diamonds given, the amount that ranks the fans. */
    val diamonds: Long
        get() = amount
}
