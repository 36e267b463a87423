/*
 * Pairs one page of top gifters with an optional next-page string.
 */
package io.wondrous.sns.data.model

class SnsStreamTopGiftersPage(
    val list: List<SnsTopGifter>,
    val nextPage: String?
)
