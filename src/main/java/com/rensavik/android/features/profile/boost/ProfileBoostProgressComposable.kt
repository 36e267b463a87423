/*
 * Renders a circular gradient progress ring over caller-supplied content. The ring follows the
 * fraction in the view model's time-percentage state. ProfileBoostProgressComposable reads that
 * value and emits nothing while it is null. Otherwise it hands the value to
 * CircularProgressComposable, which stacks the content and a canvas arc inside a box of the given
 * size.
 */
package com.rensavik.android.features.profile.boost

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.rensavik.android.R
import com.rensavik.android.features.boost.boost_moment.boostGradientList
import com.rensavik.android.features.v8.avatar.BottomNavAvatarViewModel
import com.rensavik.commons.extensions.painter

@Composable
fun ProfileBoostProgressComposable(
    modifier: Modifier = Modifier,
    brush: Brush = Brush.linearGradient(boostGradientList),
    size: Dp = 32.dp,
    progressWidth: Dp = 3.dp,
    content: @Composable () -> Unit = {  },
    viewModel: BottomNavAvatarViewModel,
) {
    // When the value is null, the content is hidden as well as the ring, because content is only
    // composed inside CircularProgressComposable.
    val progressPercentage = viewModel.timePercentageState.value
        if (progressPercentage != null) {
            CircularProgressComposable(
                modifier = modifier,
                brush = brush,
                percentage = progressPercentage,
                size = size,
                progressWidth = progressWidth,
                content = content
            )
        }
}

@Composable
fun CircularProgressComposable(
    modifier: Modifier,
    brush: Brush,
    percentage: Float,
    size: Dp,
    progressWidth: Dp,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.TopStart
    ) {
        content()
        // The canvas is declared after content, so the arc paints over it. Padding by half the
        // stroke keeps the centred stroke inside the box.
        Canvas(modifier = Modifier
            .fillMaxSize()
            .padding(progressWidth / 2)) {
            // The arc starts at twelve o'clock (-90 degrees). For percentage in 0..1 the sweep is
            // zero or negative, so the arc runs counter-clockwise over 1 - percentage of the
            // circle. For example, 0.25 gives -270 degrees, which is three quarters of the ring,
            // and 1 gives no arc.
            drawArc(
                brush = brush,
                startAngle = -90f,
                sweepAngle = (percentage-1) * 360f,
                useCenter = false,
                style = Stroke(width = progressWidth.toPx())
            )
        }
    }
}

/**
 * Shows the ic_boost_swcyo drawable filling its parent, with an empty content description.
 */
@Composable
fun icon(){
    Image(painter = painter(R.drawable.ic_boost_swcyo), contentDescription = "", modifier = Modifier.fillMaxSize())
}
