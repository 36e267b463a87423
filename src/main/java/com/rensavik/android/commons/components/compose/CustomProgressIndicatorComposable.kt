/*
 * Draws a 100 dp square with a half-transparent black background and a centered circular progress
 * spinner, but only while visible is true. The empty clickable keeps taps from passing through to
 * content underneath.
 */
package com.rensavik.android.commons.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun CustomProgressIndicatorComposable(
  modifier: Modifier = Modifier,
  visible: Boolean,
) {
  // When visible is false nothing is composed, so the box takes no layout space.
  if (visible) {
    Box(
      modifier = modifier
        .background(Color.Black.copy(alpha = 0.5f))
        .size(100.dp)
        .clickable {
          // Consume clicks to prevent touch-through
        },
      contentAlignment = Alignment.Center
    ) {
      // Just a circular progress indicator, centered inside the dimmed box
      CircularProgressIndicator(
        modifier = Modifier.align(Alignment.Center)
      )
    }
  }
}
