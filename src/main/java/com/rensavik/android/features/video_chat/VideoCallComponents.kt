/*
 * Provides the call screen's dialog buttons and a looping Lottie view. These are a pill button
 * that draws an orange gradient behind its content, a plain Material 3 text button, and a
 * LottieAnimationView in an AndroidView whose playback follows isPlaying.
 */
package com.rensavik.android.features.video_chat

import android.animation.ValueAnimator
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.rensavik.android.R

/**
 * The call screen's main dialog button: the content on an orange gradient pill, at least
 * [minHeight] tall.
 */
@Composable
fun HornetGradientButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    minHeight: Dp = 40.dp,
    content: @Composable RowScope.() -> Unit
) {
    // 50 is a percentage of the shorter side, so the ends stay fully round at any height.
    val shape = RoundedCornerShape(50)
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = minHeight).clip(shape),
        shape = shape,
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        contentPadding = ButtonDefaults.ContentPadding
    ) {
        // The Button's container is transparent, so the only colour is this gradient, running left
        // to right from hornet_gui_orange to hornet_orange within the same pill shape.
        Row(
            modifier = Modifier.background(
                Brush.horizontalGradient(
                    listOf(colorResource(R.color.hornet_gui_orange), colorResource(R.color.hornet_orange))
                ),
                shape
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}

/** The call screen's secondary dialog button: the content as a text button. */
@Composable
fun HornetTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    TextButton(onClick = onClick, modifier = modifier, content = content)
}

/**
 * A Lottie animation from the raw resource [lottieResId], looping while [isPlaying]. An animation
 * that can't be read shows nothing.
 */
@Composable
fun LottieAnimation(
    modifier: Modifier = Modifier,
    lottieResId: Int,
    isPlaying: Boolean
) {
    // The factory builds the view once and reads lottieResId only then. Update runs after it and
    // on later recompositions, so changes to isPlaying take effect there.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            LottieAnimationView(context).apply {
                // An empty failure listener replaces Lottie's default one, which throws. It is set
                // before setAnimation so that a failed load reaches it.
                setFailureListener { }
                setAnimation(lottieResId)
                repeatCount = ValueAnimator.INFINITE
            }
        },
        update = { view ->
            if (isPlaying) {
                // The isAnimating check keeps a running loop from being restarted on each update.
                // After a pause, playAnimation starts over from the beginning and does not resume.
                if (!view.isAnimating) view.playAnimation()
            } else {
                view.pauseAnimation()
            }
        }
    )
}
