/*
 * Describes one music track style by id and title; originalAudio is mutable and defaults to false.
 */
package com.rensavik.android.models.net.video

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class MusicTrackStyle(
    val id: Int,
    val title: String,
    var originalAudio: Boolean = false
)
