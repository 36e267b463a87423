package com.rensavik.android.commons.extensions

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import com.rensavik.commons.extensions.bounceClick as commonsBounceClick

/**
 * Shrinks the element while pressed and runs [onClick] at most once per 1200 ms (the commons
 * bounce click).
 */
fun Modifier.bounceClick(onClick: () -> Unit): Modifier = commonsBounceClick(onClick)

/**
 * Shrinks the element to 95% while [interactionSource] reports a press and springs back on
 * release; it adds no click handling of its own (pair it with clickable on the same source).
 */
fun Modifier.bounce(interactionSource: InteractionSource): Modifier = composed {
    val pressed by interactionSource.collectIsPressedAsState()
    val scale by animateFloatAsState(targetValue = if (pressed) 0.95f else 1f, label = "bounce")
    graphicsLayer {
        scaleX = scale
        scaleY = scale
    }
}
