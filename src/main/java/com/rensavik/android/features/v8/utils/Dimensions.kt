/*
 * Holds a shared Compose spacing value of 16 dp.
 */
package com.rensavik.android.features.v8.utils

import androidx.compose.ui.unit.dp

val spacingLarge = 16.dp
