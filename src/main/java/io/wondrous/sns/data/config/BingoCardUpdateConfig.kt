package io.wondrous.sns.data.config

/**
 * [updateOnSendGiftEnabled] - flag to update Bingo Card state if send gift success
 * [cacheSoftTtlInMillis] - the soft cache TTL time for Bingo Card
 */
data class BingoCardUpdateConfig(
    val updateOnSendGiftEnabled: Boolean = false,
    val cacheSoftTtlInMillis: Long = DEFAULT_GAME_CACHE_TTL
) {
    /**
     * The default is 60 * 1000L = 60,000 ms (one minute); the Long literal makes the product a
     * Long.
     */
    companion object {
        const val DEFAULT_GAME_CACHE_TTL = 60 * 1000L
    }
}
