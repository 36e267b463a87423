package com.rensavik.commons.ui.image_transform

import android.content.Context
import com.rensavik.android.utils.transformation.BlurTransformation as AppBlurTransformation

/**
 * The app's Glide blur (scale down by [sampling], blur by [radius]) under the commons package.
 */
class BlurTransformation @JvmOverloads constructor(
    context: Context,
    radius: Int = 25,
    sampling: Int = 1,
) : AppBlurTransformation(context, radius, sampling)
