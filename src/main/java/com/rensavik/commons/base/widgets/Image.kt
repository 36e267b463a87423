package com.rensavik.commons.base.widgets

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.placeholder
import coil3.request.transitionFactory
import coil3.size.Size
import coil3.toBitmap
import coil3.transition.Transition

/**
 * This widget is made to simplify downloading of images.
 * It achieves this by providing reasonable defaults for frequently used parameters, as well as
 * implementing another [Image] composable depending on users API version.
 *
 * @param url url from which the image gets downloaded. If url is empty, the specified
 * placeholderRes drawable ID is loaded instead. If the user did not provide a [placeholderRes]
 * value, this will result in no image at all.
 *
 * @param modifier allows the widget to be resized, repositioned, change function... This modifier
 * can be used to pin clicking on the image to a composable function.
 *
 * @param contentDescription description of image for the visually impaired.
 *
 * @param alignment specifies the alignment of the image inside the GIVEN SIZE. This doesn't include
 * any image scaling that might occur. If we specify a size that is larger or smaller than original
 * image, scale parameter will specify whether the original image will be inside this size as given,
 * or will be scaled to fit into it.
 *
 * @param scale algorithm used to re-scale original image size into the specified size defined by Modifier.
 *
 * For difference between 'alignment' and 'scale' parameter,
 * see documentation of [Image] in android developer docs.
 *
 * @param blurRadius defines intensity of blur effect that will be applied to the image.
 *
 * @param alpha currently unused; the image is always drawn fully opaque.
 *
 * @param placeholderRes drawable ID of the picture that is shown as a placeholder and loaded
 * instead of an empty [url].
 *
 * @param filter color filter applied to the image. Below API 31 a non-null filter (without blur)
 * makes the image grayscale instead.
 */
@Composable
fun UrlImage(
    url : String,
    modifier: Modifier = Modifier ,
    contentDescription: String? = null ,
    alignment: Alignment = Alignment.Center,
    scale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    blurRadius: Dp = 0.dp,
    @DrawableRes placeholderRes: Int? = null,
    filter: ColorFilter? = null
) {
    // Below API 31 (Android 12) blur and color filter are applied to the bitmap by hand.

    if (( ( blurRadius > 0.dp ) || ( filter != null ) ) && (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S)) { // Used only on API < 31
        val context = LocalContext.current
        // Hardware bitmaps are turned off because the result is processed on the CPU: it is drawn
        // through a software Canvas or copied into RenderScript allocations. Size.ORIGINAL keeps
        // the full-resolution pixels. An empty url loads placeholderRes as the data itself.
        val imageRequest = ImageRequest
            .Builder(context)
            .allowHardware(false) // Disable hardware bitmaps
            .data(url.ifEmpty { placeholderRes })
            .apply { if (placeholderRes != null) placeholder(placeholderRes) }
            .size(Size.ORIGINAL) // Set the target size to load the image at. ( Size.ORIGINAL -> use original image size )
            .build()

        val painter = rememberAsyncImagePainter(imageRequest)

        // Collecting the state recomposes this function when loading reaches Success; until then
        // nothing is drawn, and the placeholder is not shown either.
        val state by painter.state.collectAsState()

        when(val currentState = state) {
            is AsyncImagePainter.State.Success -> {
                val image = currentState.result.image.toBitmap()
                // Blur takes precedence, so when both blur and filter are set only the blur is
                // applied. The colors in filter are never used here; any non-null filter only
                // selects grayscale.
                if (blurRadius > 0.dp) {
                    LegacyBlurImage(bitmap = image, modifier = modifier, contentDescription = contentDescription)
                } else {
                    LegacyGrayScaleImage(bitmap = image, modifier = modifier, contentDescription = contentDescription)
                }
            }
            // Nothing is drawn in the other states
            is AsyncImagePainter.State.Loading -> {
            }
            is AsyncImagePainter.State.Error -> {
            }
            is AsyncImagePainter.State.Empty -> {
            }
        }
    } else { // Loads without manual bitmap processing

        val context = LocalContext.current
        // With no transition the loaded image replaces the placeholder at once, without a
        // crossfade.
        val imageRequest = ImageRequest
            .Builder(context)
            .transitionFactory(Transition.Factory.NONE)
            .data(url.ifEmpty { placeholderRes })
            .apply { if (placeholderRes != null) placeholder(placeholderRes) }
            .build()

        val painter = rememberAsyncImagePainter(imageRequest)

        // The blur modifier is added only for a positive radius, so a zero radius leaves modifier
        // unchanged.
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = modifier.run { if (blurRadius > 0.dp) blur(blurRadius) else this },
            alignment = alignment,
            contentScale = scale,
            alpha = 1f,
            colorFilter = filter
        )
    }
}


@Composable
fun LegacyGrayScaleImage(bitmap: Bitmap, modifier: Modifier, contentDescription: String?) {
    // The copy keeps the source width and height and is drawn at 0,0, so pixels line up one to
    // one. ARGB_8888 keeps the alpha channel.
    val grayscaleBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(grayscaleBitmap)
    val paint = Paint()
    val colorMatrix = ColorMatrix()
    // Saturation 0 maps every pixel to its luminance, which gives gray.
    colorMatrix.setSaturation(0f) // Set saturation to 0 for grayscale
    val filter = ColorMatrixColorFilter(colorMatrix)
    paint.colorFilter = filter
    canvas.drawBitmap(bitmap, 0f, 0f, paint)

    Image(
        bitmap = grayscaleBitmap.asImageBitmap(),
        contentDescription = contentDescription,
        modifier = modifier,
    )
}


@Composable
fun LegacyBlurImage(bitmap: Bitmap, modifier: Modifier, contentDescription: String?) {
    val context = LocalContext.current

    // Apply blur effect using RenderScript
    val rs = RenderScript.create(context)
    rs.messageHandler = RenderScript.RSMessageHandler()
    val inputAllocation = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
    // The output has the same type as the input, so copyTo can write it back into a bitmap of the
    // same size.
    val outputAllocation = Allocation.createTyped(rs, inputAllocation.type)
    val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
    blurScript.setInput(inputAllocation)
    // The intrinsic accepts radii above 0 up to 25. Blur strength here is always 15 pixels,
    // whatever the value of blurRadius.
    blurScript.setRadius(15f) // Set the blur radius here
    blurScript.forEach(outputAllocation)
    // The blurred pixels overwrite the loaded bitmap in place, and no new bitmap is created.
    outputAllocation.copyTo(bitmap)
    inputAllocation.destroy()
    outputAllocation.destroy()
    blurScript.destroy()
    rs.destroy()

    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = contentDescription,
        modifier = modifier,
    )
}
