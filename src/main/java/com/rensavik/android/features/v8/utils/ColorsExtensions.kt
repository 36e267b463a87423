package com.rensavik.android.features.v8.utils

import androidx.compose.ui.graphics.Color
import com.rensavik.commons.ui.primaryColor

val liteTextColor = Color(0xFF696969)
val lightBorderColor = Color(0xFFF2F2F7)
val greenColor = Color(0xFF30D158)

fun List<String>.getToBorderColors(): ArrayList<Color> {
    val colors = map { color ->
        try {
            // An unparseable entry falls back to primaryColor instead of failing the whole list.
            Color(android.graphics.Color.parseColor(color))
        } catch (e: Throwable) {
            primaryColor
        }
    }
        .toMutableList() as ArrayList<Color>
    // A single colour is repeated so the list holds two stops.
    if (colors.size < 2) {
        colors.add(colors[0])
    }
    return colors
}
