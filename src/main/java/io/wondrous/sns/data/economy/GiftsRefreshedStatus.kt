package io.wondrous.sns.data.economy

/**
 * Reports whether refreshing the gifts produced an update.
 */
data class GiftsRefreshedStatus(
    val hasUpdate: Boolean
)
