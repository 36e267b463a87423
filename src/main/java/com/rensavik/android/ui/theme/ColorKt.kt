/*
 * Top-level Compose colours in two matching sets, light and dark, with the same sixteen roles in
 * each. Every value is a 32-bit literal read as alpha, red, green, blue, so the first byte sets
 * opacity.
 */
package com.rensavik.android.ui.theme

import androidx.compose.ui.graphics.Color

val md_theme_light_primary = Color(0xFFF45A32)
val md_theme_light_onPrimary = Color(0xFFFFFFFF)
val md_theme_light_secondary = Color(0xFF006874)
val md_theme_light_onSecondary = Color(0xFFFFFFFF)
val md_theme_light_secondaryContainer = Color(0xFF222222)
val md_theme_light_tertiaryContainer = Color(0xFFFFB4A2)
val md_theme_light_onTertiaryContainer = Color(0xFF121212)
val md_theme_light_errorContainer = Color(0xFFBA2121)
val md_theme_light_onErrorContainer = Color(0xFFFF4045)
val md_theme_light_background = Color(0xFFFFB4A2)
val md_theme_light_onBackground = Color(0xFF121212)
/**
 * Alpha byte 00 makes this surface fully transparent, whatever its RGB bytes are; the dark surface
 * works the same way.
 */
val md_theme_light_surface = Color(0x00F8FDFF)
val md_theme_light_onSurface = Color(0xFF001F15)
val md_theme_light_positive = Color(0xFF19BB72)
val md_theme_light_text = Color(0xFF121212)
/**
 * Alpha 0x88 is 136 of 255, so this white is about 53% opaque; the dark version uses black.
 */
val md_theme_light_transparent_background = Color(0x88FFFFFF)

val md_theme_dark_primary = Color(0xFFFFB4A2)
val md_theme_dark_onPrimary = Color(0xFF611200)
val md_theme_dark_secondary = Color(0xFF4FD8EB)
val md_theme_dark_onSecondary = Color(0xFF00363D)
val md_theme_dark_secondaryContainer = Color(0xFF333333)
val md_theme_dark_tertiaryContainer = Color(0xFF000000)
val md_theme_dark_onTertiaryContainer = Color(0xFFEFEFEF)
val md_theme_dark_errorContainer = Color(0xFF93000A)
val md_theme_dark_onErrorContainer = Color(0xFFAA3338)
val md_theme_dark_background = Color(0xFF191919)
val md_theme_dark_onBackground = Color(0xFFEFEFEF)
val md_theme_dark_surface = Color(0x00001F25)
val md_theme_dark_onSurface = Color(0xFFF8FDFF)
val md_theme_dark_positive = Color(0xFF196632)
val md_theme_dark_text = Color(0xFFEFEFEF)
val md_theme_dark_transparent_background = Color(0x88000000)
