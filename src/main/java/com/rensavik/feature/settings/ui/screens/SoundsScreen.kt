/*
 * Declares an empty sounds screen composable.
 */
package com.rensavik.feature.settings.ui.screens

import androidx.compose.runtime.Composable

@Composable fun SoundsScreen() { }
