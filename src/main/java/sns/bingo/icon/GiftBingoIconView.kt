package sns.bingo.icon

import io.wondrous.sns.data.model.gifts.bingo.BingoCard

interface GiftBingoIconView {
    /**
     * The card most recently passed to bind, or null before any bind.
     */
    val item: BingoCard?
    fun bind(item: BingoCard)
    fun setBadgeVisibility(visible: Boolean)

    /**
     * Plays a bingo animation for a [durationMs].
     */
    fun playAnimation(durationMs: Long)
    fun showTooltip()
}
