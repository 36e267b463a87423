/*
 * Contract for feed rows to report, start and stop live previews.
 */
package io.wondrous.sns.livepreview.feed

interface LivePreviewFeedItem {
    fun supportsLivePreview(): Boolean
    fun requestLivePreview()
    fun removeLivePreview()
}
