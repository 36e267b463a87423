package com.rensavik.commons.ui.theme

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

// Define light color scheme by mapping your palette colors to the MaterialTheme roles
val LightColorScheme = run {
    // Dark mode reuses these role names, so a new role should be mapped in both schemes.
    val colors = MyLightPalette
    lightColorScheme(
        primary = colors.orange01,
        secondary = colors.orange02,
        tertiary = colors.orange03,
        background = colors.background01,
        onBackground = colors.text01,
        surface = colors.background01,
        onSurface = colors.text01,
        surfaceContainer = colors.background01,
    )
}

// Define dark color scheme using your dark palette constants.
val DarkColorScheme = run {
    val colors = MyDarkPalette
    // Unlike light mode, secondary is a background tone here, with explicit on-colors for
    // contrast.
    darkColorScheme(
        primary = colors.orange01,
        onPrimary = colors.text01,
        onPrimaryContainer = colors.text01,
        secondary = colors.background02,
        onSecondary = colors.text01,
        onSecondaryContainer = colors.text01,
        tertiary = colors.orange03,
        background = colors.background01,
        onBackground = colors.text01,
        surface = colors.background01,
        onSurface = colors.text01,
        surfaceContainer = colors.background01,
    )
}

// Default theme mode (follow system or force light/dark)
private val defaultNightMode = AppCompatDelegate.getDefaultNightMode()

/**
 * HornetTheme reads this when it runs; as a plain var, assigning it does not trigger
 * recomposition.
 */
var defaultThemeMode = ThemeMode.FOLLOW_SYSTEM

/**
 * @Composable that applies your custom Material3 theme based on the Hornet palettes
 */
@Composable
fun HornetTheme(
    darkTheme: Boolean = when (defaultThemeMode) {
        // FOLLOW_SYSTEM follows the device dark setting that Compose reports.
        ThemeMode.FOLLOW_SYSTEM -> isSystemInDarkTheme()
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    },
    content: @Composable () -> Unit
) {
    // Color scheme and palette are picked from the same flag so Material roles and LocalPalette
    // always agree.
    val colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme
    val palette = if (darkTheme) MyDarkPalette else MyLightPalette

    CompositionLocalProvider(
        LocalPalette provides palette,  // ← Now every screen can read LocalPalette.current
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            content = content
        )
    }
}
