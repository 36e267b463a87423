/*
 * Pairs one page of viewers with an optional next-page string.
 */
package io.wondrous.sns.data.model

class SnsStreamViewersPage(
    val list: List<SnsViewer>,
    val nextPage: String?
)
