package com.rensavik.commons.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The dark palette applies wherever no provider supplies one.
 */
val LocalPalette = staticCompositionLocalOf { MyDarkPalette }

/** The same local as [LocalPalette] (HornetTheme provides it), under the name some screens read. */
val LocalCustomColorsPalette: ProvidableCompositionLocal<CustomColorsPalette> = LocalPalette
