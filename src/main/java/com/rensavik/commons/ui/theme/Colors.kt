package com.rensavik.commons.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Same ARGB value as StaticColors.orange01.
 */
val primaryColor = Color(0xFFF75932)

/** White text on dark or coloured backgrounds. */
val TextWhite = Color(0xFFFFFFFF)

/** Black at 80% opacity, for scrims and badges over photos. */
val Black80 = Color(0xCC000000)

/** The app's alert red at 90% opacity. */
val Red90 = Color(0xE6E53935)
