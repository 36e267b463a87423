/*
 * Draws a top app bar titled "Debug Screens" whose back arrow icon closes the hosting screen when
 * tapped.
 */
package com.rensavik.android.features.debug_settings.screens

import android.app.Activity
import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class DebugScreensBarLambda(private val context: Context) {
    @Composable
    operator fun invoke() {
        // Tapping the arrow finishes the context only when it is an Activity; any other Context
        // makes the tap do nothing. The click lambda is remembered per context, so recompositions
        // reuse it.
        TopAppBar(title = {
            Text("Debug Screens")
        }, navigationIcon = {
            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "", modifier = Modifier.clickable(onClick = remember(context) {
                {
                    (context as? Activity)?.finish()
                }
            }))
        })
    }
}
