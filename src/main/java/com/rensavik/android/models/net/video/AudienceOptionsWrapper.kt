/*
 * Holds a list of UserVideoPrivacy audience options under a snake_case property name.
 */
package com.rensavik.android.models.net.video

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class AudienceOptionsWrapper(
    val user_video_audience_options: List<UserVideoPrivacy>
)
