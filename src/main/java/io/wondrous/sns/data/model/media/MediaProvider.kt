/*
 * Limits String properties annotated with MediaProvider, as in MediaItem and
 * MediaItemUploadRequest, to the five constants below.
 */
package io.wondrous.sns.data.model.media

import androidx.annotation.StringDef

/**
 * Source retention keeps the annotation for build-time lint checks only, not at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(
        MediaProvider.USER,
        MediaProvider.VIDEO_REPORT,
        MediaProvider.INSTAGRAM,
        MediaProvider.TIKTOK,
        MediaProvider.UNKNOWN
)
annotation class MediaProvider {
    companion object {
        const val USER = "user"
        const val VIDEO_REPORT = "video-report"
        const val INSTAGRAM = "instagram"
        const val TIKTOK = "tiktok"
        const val UNKNOWN = "unknown"
    }
}
