/*
 * Spotlight response holding rank, points to the next and first rank, score and a scored item
 * collection.
 */
package io.wondrous.sns.data.model.spotlight

import io.wondrous.sns.data.ScoredCollection

data class SpotlightsDetails(
    val rank: Int,
    val pointsTilNextRank: Int,
    val pointsTilFirstRank: Int,
    val score: Int,
    val items: ScoredCollection<SpotlightDetailsItem>)
