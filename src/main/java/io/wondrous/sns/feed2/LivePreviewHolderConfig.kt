/*
 * Holds live-preview settings; previews are off with no positions unless set.
 */
package io.wondrous.sns.feed2

data class LivePreviewHolderConfig(
    val isLivePreviewEnabled: Boolean = false,
    var livePreviewPositions: List<Int> = emptyList(),
    val livePreviewMaxTimeInMs: Long = 0L,
    val screenSource: String = "feed"
)
