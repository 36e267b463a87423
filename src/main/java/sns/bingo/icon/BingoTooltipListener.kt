package sns.bingo.icon

/**
 * Implemented by whatever must record that the bingo tooltip appeared.
 */
interface BingoTooltipListener {
    /** Called once the bingo tooltip has been shown, so it can be marked as viewed. */
    fun onTooltipShown()
}
