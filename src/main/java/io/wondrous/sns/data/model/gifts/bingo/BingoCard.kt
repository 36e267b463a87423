/*
 * A card's active window covers both millisecond endpoints, so isActive is true at the start and
 * the end time, and isUpcoming only before the start.
 */
package io.wondrous.sns.data.model.gifts.bingo

data class BingoCard(
    val cardId: String,
    val name: String,
    val iconUrl: String,
    val dateStartMs: Long,
    val dateEndMs: Long
) {
    fun isActive(now: Long) = now <= dateEndMs && now >= dateStartMs

    fun isUpcoming(now: Long) = now < dateStartMs
}
