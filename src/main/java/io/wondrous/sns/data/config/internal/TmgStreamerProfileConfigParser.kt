/*
 * Turns a ConfigContainer into a StreamerProfileConfig through an extension function that reads
 * four file-private experiments. Three are boolean flags, all off by default, and one is an
 * integer experience threshold with a default of 0. The descriptors are created once when the file
 * is loaded and shared by every call, while each call builds a new config object.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.StreamerProfileConfig
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

private val OPEN_GALLERY_FROM_STREAMER_PROFILE_ENABLED = booleanExperimentOf(
    key = "live.streamerProfile.tapPhotoToOpenGallery",
    defaultVariant = BooleanVariant.OFF
)

private val STREAMER_PROFILE_MEDIA_UPLOAD_ENABLED = booleanExperimentOf(
    key = "live.streamerProfile.media.uploadEnabled",
    defaultVariant = BooleanVariant.OFF
)

private val HOST_APP_PROFILE_FROM_STREAMER_PROFILE_ENABLED = booleanExperimentOf(
    key = "live.streamerProfile.hostAppProfileEnabled",
    defaultVariant = BooleanVariant.OFF
)

private val STREAMER_PROFILE_MIN_VIEWER_EXP_TO_SHOW = integerExperimentOf(
    key = "live.streamerProfile.minViewerExperiencePointsShow",
    defaultVariant = 0
)
/**
 * Because it is internal, only code in the same module can call this. Each call re-reads all four
 * experiments from the receiver, using isOn for the flags and getValue for the threshold.
 */
internal fun ConfigContainer.streamerProfileConfig() = StreamerProfileConfig(
    mediaUploadEnabled = STREAMER_PROFILE_MEDIA_UPLOAD_ENABLED.isOn(this),
    openPhotoGalleryEnabled = OPEN_GALLERY_FROM_STREAMER_PROFILE_ENABLED.isOn(this),
    hostAppProfileEnabled = HOST_APP_PROFILE_FROM_STREAMER_PROFILE_ENABLED.isOn(this),
    minViewerExperiencePointsShow = STREAMER_PROFILE_MIN_VIEWER_EXP_TO_SHOW.getValue(this)
)
