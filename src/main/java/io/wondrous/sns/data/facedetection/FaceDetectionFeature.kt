/*
 * Defines string constants naming the points where face detection can apply, under an annotation
 * kept only in source, so it marks string values that should be one of these constants.
 */
package io.wondrous.sns.data.facedetection

import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class FaceDetectionFeature {
    companion object {
        const val NONE = "none"
        const val FACEBOOK_REG = "facebookReg"
        const val POST_REGISTRATION = "postReg"
        const val EXISTING_PROFILE_PHOTOS = "existingProfilePhotos"
        const val FIRST_PHOTO = "firstPhoto"
        const val ROADBLOCK = "roadblock"
        const val MIN_PHOTO_BLOCKER = "minPhotoBlocker"
    }
}
