/*
 * Pairs one page of new fans with an optional next-page string.
 */
package io.wondrous.sns.data.model

class SnsStreamNewFansPage(
    val list: List<SnsStreamNewFanData>,
    val nextPage: String?
)
