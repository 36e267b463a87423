/*
 * Holds extra colors marked @Immutable for Compose; every color left out stays Color.Unspecified.
 */
package com.rensavik.android.features.video_chat

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class CustomColorsPalette(
    val successGreenSurface: Color = Color.Unspecified,
    val successGreenOnSurface: Color = Color.Unspecified,

    val transparentBackground: Color = Color.Unspecified,

    val text: Color = Color.Unspecified
)
