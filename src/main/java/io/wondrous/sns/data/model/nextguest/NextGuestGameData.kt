/*
 * Pairs a game id with its parsed repeat-guest policy.
 */
package io.wondrous.sns.data.model.nextguest

data class NextGuestGameData(
        val gameId: String,
        val allowRepeats: NextGuestAllowRepeats
)
