/*
 * Compose helpers for reading dimensions as text sizes, loading bitmaps asynchronously, counting
 * recompositions, and building ripple-click and shimmer-placeholder modifiers. Both bitmap loaders
 * return State that starts as null and is filled in once loading finishes. Because produceState is
 * keyed on the url or resource id, changing the input restarts the load, and leaving composition
 * cancels it.
 */
package com.rensavik.commons.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.annotation.DimenRes
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.toBitmap
import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.rensavik.commons.R

/**
 * For example, a 24px dimension at density 2.0 gives 24 / 2.0 = 12.sp. The function only reads
 * composition locals, which is what allows ReadOnlyComposable.
 */
@Composable
@ReadOnlyComposable
fun fontSizeResource(@DimenRes id: Int): TextUnit {
    // Converts the dimension from pixels to a density-independent value and uses it as sp
    return (LocalContext.current.resources.getDimension(id) / LocalDensity.current.density).sp
}

@Composable
fun loadImageBitmap(url: String): State<Bitmap?> {
    val context = LocalContext.current
    // The value stays null until the request completes, so callers must handle a null bitmap.
    return produceState<Bitmap?>(initialValue = null, url) {
            val imageLoader = ImageLoader.Builder(context).build()
            // Turning off hardware bitmaps keeps the result software-backed, so its pixels can be
            // read or drawn into a Canvas.
            val request = ImageRequest.Builder(context)
                .data(url)
                .allowHardware(false)
                .build()

            val result = imageLoader.execute(request)

            // If the request yields no image, for example because it failed, the state keeps its
            // null value.
            value = result.image?.toBitmap()
        }
}

@Composable
fun loadBitmapFromDrawable(resourceId: Int): State<Bitmap?> {
    val context = LocalContext.current
    // BitmapFactory returns null for resources it cannot decode as a raster image, so the state
    // can stay null here as well.
    return produceState<Bitmap?>(initialValue = null, resourceId) {
        val bitmap = BitmapFactory.decodeResource(
            context.resources,
            resourceId
        )

        value = bitmap
    }
}

/**
 * Logs how many times the calling composable has been composed.
 */
@Composable
fun LogCompositions(tag: String) {
    // The counter is remembered so it survives recompositions. The log runs during composition,
    // before SideEffect increments the count, so the first composition logs 0.
    val ref = remember { Ref(0) }
    SideEffect { ref.value++ }
    Log.d(tag, "Compositions: ${ref.value}")
}

@Composable
fun Modifier.rippleClickable(
    color: Color = colorResource(id = R.color.gnt_gray),
    bounded: Boolean = true,
    onClick: () -> Unit
): Modifier {
    // The source is remembered so that press and ripple state persist across recompositions of the
    // caller.
    val interactionSource = remember { MutableInteractionSource() }
    return this.clickable(
        interactionSource = interactionSource,
        indication = ripple(
            bounded = bounded,
            color = color
        ),
        onClick = onClick
    )
}

/**
 * Adds a shimmer placeholder to this view.
 * Uses Accompanist placeholder to show a shimmer effect.
 */
@Composable
fun Modifier.shimmerLoad(visible: Boolean): Modifier {
    val color = colorResource(R.color.gray_placeholder_light)
    val shape = RoundedCornerShape(4.dp)
    // The highlight sweeping across the placeholder is the theme surface colour at 75% alpha.
    val shimmerColor = MaterialTheme.colors.surface.copy(alpha = 0.75f)
    val highlight = PlaceholderHighlight.shimmer(
        highlightColor = shimmerColor,
        animationSpec = PlaceholderDefaults.shimmerAnimationSpec,
    )

    // When visible flips, both the placeholder and the real content fade using spring animations.
    return placeholder(
        visible = visible,
        color = color,
        shape = shape,
        highlight = highlight,
        placeholderFadeTransitionSpec = { spring() },
        contentFadeTransitionSpec = { spring() }
    )
}
