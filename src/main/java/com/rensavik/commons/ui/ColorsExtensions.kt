/*
 * Defines shared Compose colour constants as opaque ARGB values; several share a value, such as
 * dark2b and hornetXbg, or primaryColor and orangeTextColor.
 */
package com.rensavik.commons.ui

import androidx.compose.ui.graphics.Color

val dark2b = Color(0xFF2B2B2B)
val primaryColor = Color(0xFFF75932)
val disabledPrimaryColor = Color(0xFFDBDBDB)
val hornetXbg = Color(0xFF2B2B2B)
val checkboxColor = Color(0xFF018578)
val orangeTextColor = Color(0xFFF75932)
val liteTextColor = Color(0xFF696969)
val literTextColor = Color(0xFF8A8A8A)
val hornetCaGrey = Color(0xFFCACACA)
val goMaxYellow = Color(0xFFF7BC32)
val liteBorderColor = Color(0xFFE9E9ED)
