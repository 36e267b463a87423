/*
 * Limits String properties annotated with MediaType to these four constants, a check made only at
 * build time because retention is source-only.
 */
package io.wondrous.sns.data.model.media

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
        MediaType.PLAYLIST,
        MediaType.IMAGE,
        MediaType.VIDEO,
        MediaType.UNKNOWN
)
annotation class MediaType {
    companion object {
        const val PLAYLIST = "playlist"
        const val IMAGE = "image"
        const val VIDEO = "video"
        const val UNKNOWN = "unknown"
    }
}
