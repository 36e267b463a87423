/*
 * Renders the video-call control bar: mic, camera and flip-camera toggles beside an end-call
 * button, on a black row. `VideoControlBar` picks one of two private layouts by API level; both
 * read the same `ControlState` values and report taps through callbacks. The bar holds no call
 * state of its own. A toggle tap sends the flipped state (`not()`) to the caller, and the icon
 * changes only when the caller recomposes with a new state. Icon tint comes from one shared
 * helper, so permission and enabled colouring match in both layouts.
 */
package com.rensavik.android.features.video_chat

import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.EaseOutQuint
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.rensavik.android.R
import com.rensavik.commons.utils.rippleClickable

/**
 * Entry point for callers. `showControls` decides whether the three toggles appear. The end-call
 * button is always drawn. `isFrontCamera` only changes the flip icon in the animated layout.
 */
@Composable
fun VideoControlBar(
    showControls: Boolean,

    micState: ControlState,
    onMicClick: (ControlState) -> Unit,

    cameraState: ControlState,
    onCameraClick: (ControlState) -> Unit,

    isFrontCamera: Boolean,
    onFlipCameraClick: () -> Unit,

    onEndCallClick: () -> Unit
) {
    // Devices on Android P (API 28) and above get the animated layout. Older devices get a static
    // row, which is never passed `isFrontCamera`, so its flip icon is the same for both cameras.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        ControlBarPerformant(
            showControls, micState, onMicClick,
            cameraState, onCameraClick, isFrontCamera,
            onFlipCameraClick, onEndCallClick
        )
    else
        ControlBarSimple(
            showControls, micState, onMicClick,
            cameraState, onCameraClick,
            onFlipCameraClick, onEndCallClick
        )
}

// Constants & Helpers
private val controlSize: Dp = 28.dp
/**
 * The end-call icon in both bars uses this size.
 */
private val controlSizeDecline: Dp = 40.dp
/**
 * Each toggle applies this padding after clipping to a circle, so the ripple area is the icon size
 * plus 4dp on each side (28dp + 2×4dp = 36dp).
 */
private val controlPadding: Dp = 4.dp

/**
 * Tint rules: a `NO_PERMISSION` status wins over everything and gives red, even if `isEnabled()`
 * is true. Otherwise enabled gives orange and disabled gives gray. It calls `colorResource`, so it
 * must run inside composition.
 */
@Composable
fun getControlColorTint(state: ControlState) = colorResource(
    when (state.status) {
        // Permission is checked first, so a control without permission never shows the enabled
        // colour.
        ControlStatus.NO_PERMISSION -> R.color.error_red
        else -> if (state.isEnabled()) R.color.hornet_gui_orange else R.color.gray
    }
)

/**
 * Both layouts use this for the outer row, and the animated layout also uses it for its inner row.
 * Changing it here recolours both.
 */
@Composable
private fun getBackgroundColor() = colorResource(R.color.black)

// Control Bar Implementation Simple
@OptIn(ExperimentalMaterialApi::class)
@Preview
@Composable
private fun ControlBarSimple(
    showControls: Boolean,
    micState: ControlState,
    onMicClick: (ControlState) -> Unit,
    cameraState: ControlState,
    onCameraClick: (ControlState) -> Unit,
    onFlipCameraClick: () -> Unit,
    onEndCallClick: () -> Unit
) {
    // Control buttons row
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(color = getBackgroundColor()),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When controls are hidden, only the end-call `Surface` is left in the row, and
        // `SpaceAround` centres it. There is no transition; the toggles appear and disappear at
        // once.
        if (showControls) {
            // Microphone
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .padding(controlPadding)
                    .rippleClickable(
                        onClick = { onMicClick(micState.not()) }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The drawable follows `isEnabled()`, while the colour follows the full state. A
                // mic without permission can therefore show either drawable, but always in red.
                Icon(
                    painter = painterResource(
                        if (micState.isEnabled()) R.drawable.ic_video_chat_mic_on
                        else R.drawable.ic_video_chat_mic_off
                    ),
                    contentDescription = "Mic",
                    modifier = Modifier
                        .size(controlSize),
                    tint = getControlColorTint(micState),
                )
            }

            // Camera
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .padding(controlPadding)
                    .rippleClickable(
                        onClick = { onCameraClick(cameraState.not()) }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(
                        if (cameraState.isEnabled()) R.drawable.ic_video_chat_camera_on
                        else R.drawable.ic_video_chat_camera_off
                    ),
                    contentDescription = "Video",
                    modifier = Modifier
                        .size(controlSize),
                    tint = getControlColorTint(cameraState),
                )
            }

            // Flip Camera
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .padding(controlPadding)
                    .rippleClickable(
                        onClick = { onFlipCameraClick() }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The flip button is tinted from the camera state, not its own state, so it turns
                // gray or red along with the camera toggle.
                Icon(
                    painter = painterResource(R.drawable.ic_video_chat_camera_switch),
                    contentDescription = "Flip Camera",
                    modifier = Modifier
                        .size(controlSize),
                    tint = getControlColorTint(cameraState),
                )
            }
        }

        // Decline
        Surface(
            onClick = { onEndCallClick() },
            modifier = Modifier.padding(controlPadding),
            shape = CircleShape,
            color = Color.Red
        ) {
            // The `Surface` supplies the click handling and the red circle, so the tap area is the
            // 40dp icon plus the 4dp padding around it.
            Icon(
                painter = painterResource(R.drawable.video_chat_end_call_foreground),
                contentDescription = "End Call",
                modifier = Modifier
                    .size(controlSizeDecline),
                tint = Color.White
            )
        }
    }
}

// Control Bar Implementation Performant
@Preview
@Composable
private fun ControlBarPerformant(
    showControls: Boolean,
    micState: ControlState,
    onMicClick: (ControlState) -> Unit,
    cameraState: ControlState,
    onCameraClick: (ControlState) -> Unit,
    isFrontCamera: Boolean,
    onFlipCameraClick: () -> Unit,
    onEndCallClick: () -> Unit,
) {
    // animate endCall fraction for using in end-call button modifier
    val fractionState = animateFloatAsState(
        targetValue = if (showControls) 0.25f else 1f,
        animationSpec = tween(
            durationMillis = 500,
            delayMillis = 0,
            easing = EaseOutQuint
        ),
        label = "activeControls"
    )

    // The end-call box is not weighted, so `Row` measures it first. `fillMaxWidth(fraction)` then
    // takes that share of the full row width, and the weighted controls get the rest. For example,
    // with a 400dp row and controls shown (0.25), end-call gets 100dp and the controls get 300dp.
    // When hidden, the fraction eases to 1 and end-call widens to 400dp, centred.
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(color = getBackgroundColor()),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Control buttons row
        AnimatedVisibility(
            visible = showControls,
            modifier = Modifier
                .weight(1f),
            enter = fadeIn(animationSpec = tween(durationMillis = 500)),
            exit = fadeOut(animationSpec = tween(durationMillis = 500))
        ) {
            // The inner row spreads the three toggles across the weighted share only. Their
            // spacing therefore shrinks or grows as the end-call box's fraction animates.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .background(color = getBackgroundColor()),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Microphone
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .padding(controlPadding)
                        .rippleClickable(
                            onClick = { onMicClick(micState.not()) }
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The crossfade is keyed on the Boolean `isEnabled()`, not on the whole state.
                    // A change only in permission status swaps no drawable. Instead both fading
                    // layers take the new tint at once, because the tint is read from the outer
                    // `micState`.
                    Crossfade(
                        targetState = micState.isEnabled(),
                        animationSpec = tween(durationMillis = 500),
                        label = "micAnimation"
                    ) { state ->
                        Icon(
                            painter = painterResource(
                                if (state) R.drawable.ic_video_chat_mic_on
                                else R.drawable.ic_video_chat_mic_off
                            ),
                            contentDescription = "Mic",
                            modifier = Modifier
                                .size(controlSize),
                            tint = getControlColorTint(micState),
                        )
                    }
                }

                // Camera
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .padding(controlPadding)
                        .rippleClickable(
                            onClick = { onCameraClick(cameraState.not()) }
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // Same keying as the mic: the drawable fades over 500ms when `isEnabled()`
                    // flips, while colour changes follow `cameraState` directly.
                    Crossfade(
                        targetState = cameraState.isEnabled(),
                        animationSpec = tween(durationMillis = 500),
                        label = "camAnimation"
                    ) { state ->
                        Icon(
                            painter = painterResource(
                                if (state) R.drawable.ic_video_chat_camera_on
                                else R.drawable.ic_video_chat_camera_off
                            ),
                            contentDescription = "Video",
                            modifier = Modifier
                                .size(controlSize),
                            tint = getControlColorTint(cameraState),
                        )
                    }
                }

                // Flip Camera
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .padding(controlPadding)
                        .rippleClickable(
                            onClick = { onFlipCameraClick() }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Moving to the front camera animates the angle from 0 to 360, and moving back
                    // animates from 360 to 0. Both ends look the same at rest, so each switch
                    // shows one full spin. This uses the default spring, not a tween, so its
                    // timing is independent of the 250ms crossfade running at the same time.
                    val rotation by animateFloatAsState(
                        targetValue = if (isFrontCamera) 360f else 0f,
                    )

                    // The front and back drawables cross-fade over 250ms while both layers spin
                    // with the shared `rotation` value. The two images therefore turn together
                    // during the swap.
                    Crossfade(
                        targetState = isFrontCamera,
                        animationSpec = tween(durationMillis = 250),
                        label = "switchCameraAnimation"
                    ) { state ->
                        Icon(
                            painter = painterResource(
                                if (state) R.drawable.ic_video_chat_camera_switch_front
                                else R.drawable.ic_video_chat_camera_switch_back
                            ),
                            contentDescription = "Video",
                            modifier = Modifier
                                .size(controlSize)
                                .rotate(rotation),
                            tint = getControlColorTint(cameraState)
                        )
                    }
                }
            }
        }

        // Decline button
        Box(
            modifier = Modifier.fillMaxWidth(fractionState.value)
                .padding(controlPadding),
            contentAlignment = Alignment.Center
        ) {
            // Here the red circle and the click handler sit on the 40dp icon itself, not on the
            // surrounding box. Only the circle responds to taps, even when the box is stretched to
            // the full row width. The colour comes from the `decline_call_red` resource rather
            // than the plain `Color.Red` used in the static layout.
            Icon(
                painter = painterResource(R.drawable.video_chat_end_call_foreground),
                contentDescription = "End Call",
                modifier = Modifier
                    .size(controlSizeDecline)
                    .background(
                        color = colorResource(R.color.decline_call_red),
                        shape = CircleShape
                    )
                    .rippleClickable(
                        onClick = { onEndCallClick() }
                    ),
                tint = Color.White
            )
        }
    }
}
