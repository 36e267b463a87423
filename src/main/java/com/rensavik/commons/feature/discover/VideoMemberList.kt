/*
 * Holds only a video id; it has no path, parcelling or custom equality.
 */
package com.rensavik.commons.feature.discover

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class VideoMemberList(val id: Long)
