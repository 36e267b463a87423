/*
 * Wraps an AudienceOptionsWrapper as its single session property, adding one level of nesting.
 */
package com.rensavik.android.models.net.video

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class AudienceOptionsSessionWrapper(
    val session: AudienceOptionsWrapper
)
