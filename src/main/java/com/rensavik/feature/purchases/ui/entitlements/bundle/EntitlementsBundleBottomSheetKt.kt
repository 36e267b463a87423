/*
 * A private composable lambda that takes a visibility flag and a close callback, remembers a
 * visibility state starting as true, and relaunches an effect whenever `isVisible` changes.
 */
package com.rensavik.feature.purchases.ui.entitlements.bundle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

private val bottomSheetLambda: @Composable (isVisible: Boolean, close: () -> Unit) -> Unit =
    { isVisible, close ->
        val visibleState = remember { mutableStateOf(true) }
        LaunchedEffect(isVisible) {
            isVisible
        }
    }
