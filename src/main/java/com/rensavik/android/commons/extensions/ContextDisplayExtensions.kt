package com.rensavik.android.commons.extensions

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import kotlin.math.roundToInt

/** A large screen: the smallest side is at least 600dp, or the screen layout is large or bigger. */
fun Context.isTablet(): Boolean =
    resources.configuration.smallestScreenWidthDp >= 600 ||
        (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

/** The pixel size of the smallest avatars (40dp), used as the decode size for their images. */
val Context.microAvatarSize: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).roundToInt()
