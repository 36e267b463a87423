/*
 * Adds a press-and-bounce click modifier and a short painter helper. bounceClick keeps a
 * pressed/idle state that a pointer-input block flips on each touch down and up, and the graphics
 * layer scales the content to 0.96 while pressed. Clicks pass through a flag that blocks repeats
 * for 1200 ms after each handled click.
 */
package com.rensavik.commons.extensions

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun Modifier.bounceClick(onClick: () -> Unit) = composed {
    // Read by both the scale animation and the pointer block's key, so each change both animates
    // and restarts gesture tracking.
    var buttonState by remember { mutableStateOf(ButtonState.Idle) }
    val scale by animateFloatAsState(
        targetValue = if (buttonState == ButtonState.Pressed) 0.96f else 1f, label = ""
    )
    var isButtonEnabled by remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()
    val interactionSource = remember { MutableInteractionSource() }
    this
        .graphicsLayer {
            scaleX = scale
            scaleY = scale
        }
        .clickable(interactionSource, null) {
            // Ignore further clicks until the delay has passed
            if (isButtonEnabled) {
                isButtonEnabled = false
                onClick()
                scope.launch(Dispatchers.Main) {
                    delay(1200)
                    isButtonEnabled = true
                }
            }
        }
        .pointerInput(buttonState) {
            awaitPointerEventScope {
                if (buttonState == ButtonState.Pressed) {
                    waitForUpOrCancellation()
                    buttonState = ButtonState.Idle
                } else {
                    awaitFirstDown(false)
                    buttonState = ButtonState.Pressed
                }
            }
        }
}

@Composable
fun painter(id: Int) = painterResource(id)
