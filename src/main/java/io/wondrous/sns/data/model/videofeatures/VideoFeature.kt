/*
 * Limits annotated String values to the four feature identifiers below, so Android lint flags any
 * other literal; runtime retention also keeps the annotation visible to reflection.
 */
package io.wondrous.sns.data.model.videofeatures

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention.RUNTIME

@MustBeDocumented
@Retention(RUNTIME)
@StringDef(VideoFeature.FACEMASK, VideoFeature.MULTI_GUEST, VideoFeature.HD_STREAM, VideoFeature.BACKGROUND)
annotation class VideoFeature {
    companion object {
        const val FACEMASK = "facemask"
        const val MULTI_GUEST = "multiGuest"
        const val HD_STREAM = "hdStream"
        const val BACKGROUND = "background"
    }
}
