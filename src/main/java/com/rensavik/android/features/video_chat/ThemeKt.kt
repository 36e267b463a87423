/*
 * Builds the video chat theme by using one darkTheme flag to choose a Material 3 color scheme and
 * a matching CustomColorsPalette. HornetVideoChatTheme first publishes the chosen palette through
 * LocalCustomColorsPalette. Inside that scope it builds a Typography whose text color comes from
 * the palette. It then passes the scheme, default shapes and that typography to MaterialTheme
 * around the caller's content. The light and dark values are top-level constants built once, so
 * every call reuses the same instances.
 */
package com.rensavik.android.features.video_chat

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.rensavik.android.ui.theme.md_theme_dark_onBackground
import com.rensavik.android.ui.theme.md_theme_dark_onErrorContainer
import com.rensavik.android.ui.theme.md_theme_dark_onPrimary
import com.rensavik.android.ui.theme.md_theme_dark_onSecondary
import com.rensavik.android.ui.theme.md_theme_dark_onSurface
import com.rensavik.android.ui.theme.md_theme_dark_onTertiaryContainer
import com.rensavik.android.ui.theme.md_theme_dark_background
import com.rensavik.android.ui.theme.md_theme_dark_errorContainer
import com.rensavik.android.ui.theme.md_theme_dark_primary
import com.rensavik.android.ui.theme.md_theme_dark_secondary
import com.rensavik.android.ui.theme.md_theme_dark_secondaryContainer
import com.rensavik.android.ui.theme.md_theme_dark_surface
import com.rensavik.android.ui.theme.md_theme_dark_tertiaryContainer
import com.rensavik.android.ui.theme.md_theme_dark_text
import com.rensavik.android.ui.theme.md_theme_dark_transparent_background
import com.rensavik.android.ui.theme.md_theme_dark_positive
import com.rensavik.android.ui.theme.md_theme_light_background
import com.rensavik.android.ui.theme.md_theme_light_errorContainer
import com.rensavik.android.ui.theme.md_theme_light_onBackground
import com.rensavik.android.ui.theme.md_theme_light_onErrorContainer
import com.rensavik.android.ui.theme.md_theme_light_onPrimary
import com.rensavik.android.ui.theme.md_theme_light_onSecondary
import com.rensavik.android.ui.theme.md_theme_light_onSurface
import com.rensavik.android.ui.theme.md_theme_light_onTertiaryContainer
import com.rensavik.android.ui.theme.md_theme_light_positive
import com.rensavik.android.ui.theme.md_theme_light_primary
import com.rensavik.android.ui.theme.md_theme_light_secondary
import com.rensavik.android.ui.theme.md_theme_light_secondaryContainer
import com.rensavik.android.ui.theme.md_theme_light_surface
import com.rensavik.android.ui.theme.md_theme_light_tertiaryContainer
import com.rensavik.android.ui.theme.md_theme_light_text
import com.rensavik.android.ui.theme.md_theme_light_transparent_background

/**
 * This fallback palette has all four colors Unspecified and is what any composable gets when it
 * reads the local outside HornetVideoChatTheme. Because this is a static local, providing a new
 * palette recomposes the whole provided subtree rather than only the readers. That suits a value
 * that changes only when the theme flips.
 */
val LocalCustomColorsPalette = staticCompositionLocalOf {
    CustomColorsPalette(
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
    )
}

/**
 * The second slot holds the dark positive color here, and darkCustomColorsPalette holds the light
 * one in the same slot, so each palette carries the other mode's positive color there. The
 * arguments are positional, so their order must match the CustomColorsPalette constructor.
 */
val lightCustomColorsPalette = CustomColorsPalette(
    md_theme_light_positive,
    md_theme_dark_positive,
    md_theme_light_transparent_background,
    md_theme_light_text,
)

// Light theme color scheme
val lightColorScheme = lightColorScheme(
    primary = md_theme_light_primary,
    onPrimary = md_theme_light_onPrimary,
    secondary = md_theme_light_secondary,
    onSecondary = md_theme_light_onSecondary,
    secondaryContainer = md_theme_light_secondaryContainer,
    tertiaryContainer = md_theme_light_tertiaryContainer,
    onTertiaryContainer = md_theme_light_onTertiaryContainer,
    background = md_theme_light_background,
    onBackground = md_theme_light_onBackground,
    surface = md_theme_light_surface,
    onSurface = md_theme_light_onSurface,
    errorContainer = md_theme_light_errorContainer,
    onErrorContainer = md_theme_light_onErrorContainer,
)

/**
 * Mirrors lightCustomColorsPalette slot for slot, with the light and dark sources swapped.
 */
val darkCustomColorsPalette = CustomColorsPalette(
    md_theme_dark_positive,
    md_theme_light_positive,
    md_theme_dark_transparent_background,
    md_theme_dark_text,
)

// Dark theme color scheme
val darkColorScheme = darkColorScheme(
    primary = md_theme_dark_primary,
    onPrimary = md_theme_dark_onPrimary,
    secondary = md_theme_dark_secondary,
    onSecondary = md_theme_dark_onSecondary,
    secondaryContainer = md_theme_dark_secondaryContainer,
    tertiaryContainer = md_theme_dark_tertiaryContainer,
    onTertiaryContainer = md_theme_dark_onTertiaryContainer,
    background = md_theme_dark_background,
    onBackground = md_theme_dark_onBackground,
    surface = md_theme_dark_surface,
    onSurface = md_theme_dark_onSurface,
    errorContainer = md_theme_dark_errorContainer,
    onErrorContainer = md_theme_dark_onErrorContainer,
)

@Composable
fun HornetVideoChatTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    // Both choices key off the same flag, so the Material scheme and the custom palette always
    // come from the same mode. For example, darkTheme = true gives darkColorScheme plus
    // darkCustomColorsPalette.
    val colorScheme = if (darkTheme) darkColorScheme else lightColorScheme
    val customPalette = if (darkTheme) darkCustomColorsPalette else lightCustomColorsPalette

    // Content below reads the palette through LocalCustomColorsPalette.current. The typography
    // below uses customPalette directly, so its text color matches what the local provides.
    CompositionLocalProvider(LocalCustomColorsPalette provides customPalette) {

        // --- Define Typography Inline ---
        val typography = Typography(
            labelMedium = TextStyle(
                color = customPalette.text,
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
            ),
            labelSmall = TextStyle(
                color = customPalette.text,
                fontWeight = FontWeight.Bold,
                fontSize = 13.sp,
            ),
            bodyMedium = TextStyle(
                color = customPalette.text,
                fontWeight = FontWeight.Normal,
                fontSize = 15.sp,
            ),
            bodySmall = TextStyle(
                color = customPalette.text,
                fontWeight = FontWeight(350),
                fontSize = 14.sp
            ),
        )

        // Only the four text styles set above differ from Material defaults; other styles, such as
        // titleLarge, keep the default look. Shapes() supplies the default Material shapes.
        // Content runs inside both the provider and MaterialTheme, so it sees the custom palette
        // and the color scheme together.
        MaterialTheme(
            colorScheme = colorScheme,
            shapes = Shapes(),
            typography = typography,
            content = content
        )
    }
}
