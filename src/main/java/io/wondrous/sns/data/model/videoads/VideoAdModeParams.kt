/*
 * Immutable settings: leave-stream and mute-audio flags plus a maximum ad duration.
 */
package io.wondrous.sns.data.model.videoads

data class VideoAdModeParams(val isLeaveStreamEnabled: Boolean, val shouldMuteStreamAudio: Boolean,
                             val maxAdDuration: Long)
