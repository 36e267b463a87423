package com.rensavik.android.features.v8.utils

import androidx.compose.ui.graphics.Color
import com.rensavik.commons.ui.primaryColor

val liteTextColor = Color(0xFF696969)
val lightBorderColor = Color(0xFFF2F2F7)
val greenColor = Color(0xFF30D158)

/** Backgrounds of the profile action cards: the default one and the one for a pending or refused request. */
val lightBackgroundColor = Color(0xFFF2F2F7)
val mediumBackgroundColor = Color(0xFFE5E5EA)

/**
 * The gradient stops of an avatar border, parsed from colour strings.
 */
val List<String>.toBorderColors: ArrayList<Color> get() {
    val colors = map { color ->
        try {
            // An unparseable entry falls back to primaryColor instead of failing the whole list.
            Color(android.graphics.Color.parseColor(color))
        } catch (e: Throwable) {
            primaryColor
        }
    }
        .toMutableList() as ArrayList<Color>
    // A single colour is repeated, and an empty list falls back to primaryColor, so the list holds two stops.
    while (colors.size < 2) {
        colors.add(colors.firstOrNull() ?: primaryColor)
    }
    return colors
}
