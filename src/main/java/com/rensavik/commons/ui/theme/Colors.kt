package com.rensavik.commons.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Same ARGB value as StaticColors.orange01.
 */
val primaryColor = Color(0xFFF75932)
