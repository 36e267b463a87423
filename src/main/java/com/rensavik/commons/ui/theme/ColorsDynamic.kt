package com.rensavik.commons.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The dark palette applies wherever no provider supplies one.
 */
val LocalPalette = staticCompositionLocalOf { MyDarkPalette }
