package com.rensavik.android.features.home.navigation

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.rensavik.commons.ui.theme.StaticColors

/** Colour of the selected item of the bottom navigation bar. */
val RubyRed = Color(0xFFE0115F)

/** Dark background of the bottom navigation bar: a top-to-bottom gradient of the dark greys. */
val darkBackgroundBrush = Brush.verticalGradient(listOf(StaticColors.black02, StaticColors.black03))
