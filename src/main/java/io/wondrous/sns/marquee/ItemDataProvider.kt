/*
 * Looks up the video metadata for a list position, or null.
 */
package io.wondrous.sns.marquee

import io.wondrous.sns.data.model.VideoMetadata

interface ItemDataProvider {
    fun provideMetadata(position: Int): VideoMetadata?
}
