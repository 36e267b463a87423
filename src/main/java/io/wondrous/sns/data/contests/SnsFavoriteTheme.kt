/*
 * Offers two theme choices, LIGHT and DARK, which SnsContestStyle uses for its favoriteTheme.
 */
package io.wondrous.sns.data.contests

enum class SnsFavoriteTheme {
    LIGHT,
    DARK
}
