/*
 * Draws two Compose pieces for the buzz chat feature: a round floating button and a rounded
 * message box, painted with the boostGradient brush. Each keeps its measured width in state set
 * from onSizeChanged. While that width is 0 the animation target stays 0, and the first
 * measurement starts one float animation. That animation slides the gradient and drives a
 * triangle-wave pulse, the icon scale on the button and the border width on the box. It runs once
 * toward its target and then rests there.
 */
package com.rensavik.feature.chat.ui.buzz

import androidx.compose.animation.core.EaseInOutSine
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.ui.style.boostGradient
import com.rensavik.commons.ui.style.brush
import com.rensavik.commons.utils.rippleClickable
import com.rensavik.feature.chat.R

@Composable
@Preview
fun BuzzFloatingButton(
    modifier: Modifier,
    onClick: () -> Unit,
    isActive: Boolean,
    count: Int
) {
    // isActive is not read; the button animates once its width is known.
    var width by remember { mutableFloatStateOf(0f) }
    // The target of 3 over 6000 ms gives three pulse cycles; once it is reached frac is 0 and the
    // scale settles at 1.
    val target = if (width != 0f) 3f else 0f
    val animValue by animateFloatAsState(target, tween(6000, 0, EaseInOutSine))
    // The gradient start slides from 0 to six widths while its span stays one width wide.
    val offset = animValue * width * 2f
    val brush = boostGradient.brush(
        true,
        startX = offset,
        endX = width + offset
    )
    val frac = animValue % 1f
    // Triangle wave on frac that peaks at 0.5: animValue 1.25 gives frac 0.25 and scale 1.075,
    // while frac 0.5 gives the maximum of 1.15.
    val scaleValue = 1f + 0.3f * if (frac > 0.5f) 1f - frac else frac
    BoxWithConstraints(
        modifier
            .background(brush, CircleShape)
            .onSizeChanged {
                // Writing this state recomposes the button, so the first nonzero size switches
                // target from 0 to 3 and starts the animation.
                width = it.width.toFloat()
            }
    ) {
        val color = colorResource(id = R.color.accent_purple_02)
        Image(
            painter = painterResource(id = R.drawable.ic_buzz_message),
            contentDescription = "Icon",
            modifier = Modifier
                .fillMaxWidth(.75f)
                .align(Alignment.Center)
                .clip(CircleShape)
                .rippleClickable(color) { onClick() }
                .scale(scaleValue)
        )

        // The badge shows only for positive counts. Its minimum width is 26% of maxWidth from
        // BoxWithConstraints, matching its 26% height when the button is square.
        if (count > 0) {
            TextNoPadding(
                text = count.toString(),
                modifier = Modifier
                    .padding(top = 0.5.dp, end = 0.5.dp)
                    .background(colorResource(id = R.color.count_indicator), CircleShape)
                    .padding(.6.dp)
                    .align(Alignment.TopEnd)
                    .fillMaxHeight(.26f)
                    .wrapContentWidth()
                    .widthIn(min = maxWidth * .26f),
                color = colorResource(id = R.color.flat_white_01),
                style = HornetFontStyle.SmallBold,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun BuzzMessageBox(
    modifier: Modifier,
    isBordered: Boolean,
    borderWidth: Dp = 1.5.dp,
    isAnimated: Boolean,
    speed: Int,
    rotation: Float = 0f,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit,
) {
    var width by remember {
        mutableFloatStateOf(0f)
    }

    val color: Brush;
    val bWidth: Dp;

    if (isAnimated) {
        // Once measured, the target equals speed; a speed of 0 leaves the gradient and border
        // still.
        val target = if (width != 0f) 1f * speed else 0f

        // The duration grows with speed at 4000 ms per unit of target, so the pace stays the same
        // for any speed.
        val time = (speed * 4000).let {
            tween<Float>(it, 0, EaseInOutSine)
        }
        val anim = animateFloatAsState(target, time)

        val offset = anim.value * width * 2f
        color = boostGradient.brush(
            startX = offset,
            endX = width + offset
        )

        // The factor 3 gives three border pulses per unit of target: with speed 2, anim 0.5 gives
        // frac 0.5 and a border of 1.5 × borderWidth, the peak.
        val frac = (anim.value * 3) % 1f
        bWidth = borderWidth * (1f + if (frac > 0.5f) 1f - frac else frac)
    } else {
        color = boostGradient.brush()
        bWidth = borderWidth
    }

    val transitionMod =
        modifier
            .rotate(rotation)

    // The padding wraps the drawn area, leaving room for the half of the stroke that falls outside
    // the outline. Because height(72.dp) comes later in the chain, a bordered box is 92 dp tall in
    // total.
    val boarderedMod = if (isBordered) {
        transitionMod
            .padding(10.dp) // For indentation
            .drawWithContent {
                // The content, including the flat background below in the chain, is drawn first so
                // the stroke lands on top of it.
                drawContent()
                val stroke = Stroke(
                    width = bWidth.toPx()
                )
                // The Int argument means 16 percent corners, the same shape used by the background
                // and the clip.
                val path = RoundedCornerShape(16).createOutline(size, LayoutDirection.Ltr, this)

                drawOutline(path, color, style = stroke)
            }
            .background(
                color = colorResource(id = R.color.flat_white_02),
                RoundedCornerShape(16)
            )
    } else {
        transitionMod
            .background(color, RoundedCornerShape(16))
    }

    // The clip comes last in the chain, so it trims only the content and not the outer border or
    // background.
    Box(
        boarderedMod.height(72.dp)
            .onSizeChanged {
                // Only animated boxes track their width; otherwise the width stays 0 and is never
                // read.
                if (isAnimated) {
                    width = it.width.toFloat()
                }
            }
            .clip(RoundedCornerShape(16)),
        contentAlignment = alignment
    ) {
        content()
    }
}
