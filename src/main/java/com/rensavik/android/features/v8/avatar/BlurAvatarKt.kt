/*
 * Shows a blurred avatar in Compose by hosting a plain ImageView and loading the image string into
 * it through Glide with a blur transformation.
 */
package com.rensavik.android.features.v8.avatar

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import android.widget.ImageView
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.Glide
import com.rensavik.android.utils.transformation.BlurTransformation

@Composable
fun BlurAvatar(
    modifier: Modifier = Modifier,
    image: String,
    @DrawableRes placeholder: Int = R.drawable.ic_v8_avatar
){
    val context = LocalContext.current
    // factory creates the ImageView once, and update reloads it on each recomposition. The same
    // placeholder shows while loading and on failure, and nothing loads when Glide.with is null.
    AndroidView(
        modifier = modifier,
        factory = { ImageView(context) },
        update = {
            Glide.with(it).load(image)
                ?.placeholder(placeholder)
                ?.error(placeholder)
                ?.fallback(placeholder)
                ?.transform(BlurTransformation(context, 8, 8))
                ?.into(it)
        }
    )
}
