/*
 * Shows a blurred remote avatar inside Compose by hosting a classic ImageView through AndroidView
 * and loading the url into it with Glide plus a BlurTransformation. The same placeholder drawable
 * covers loading, load errors and a null url, and every result is kept in Glide's disk cache.
 */
package com.rensavik.commons.ui.avatar

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.rensavik.commons.R
import com.rensavik.commons.ui.image_transform.BlurTransformation

@Composable
fun BlurAvatar(
    modifier: Modifier = Modifier,
    url: String?,
    @DrawableRes
    placeholder: Int = R.drawable.ic_v8_avatar,
    radius: Int = 8,
    sampling: Int = 8,
) {
    val context = LocalContext.current
    // Reading the url through this state inside update lets a new url re-run the Glide request on
    // the already created ImageView.
    val currentUrl by rememberUpdatedState(url)

    // The factory builds the ImageView once, while update runs again on recomposition and starts a
    // fresh load into that same view.
    AndroidView(
        factory = { ImageView(context) },
        modifier = modifier,
        update = {
            Glide.with(context)
                ?.load(currentUrl)
                ?.diskCacheStrategy(DiskCacheStrategy.ALL)
                ?.placeholder(placeholder)
                ?.error(placeholder)
                ?.fallback(placeholder)
                ?.transform(
                    BlurTransformation(
                        context = context,
                        radius = radius,
                        sampling = sampling
                    )
                )
                ?.into(it)
        }
    )
}
