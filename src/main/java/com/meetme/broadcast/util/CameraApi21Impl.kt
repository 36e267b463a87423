/*
 * Empty internal singleton that may only be used on API 21 and above.
 */
package com.meetme.broadcast.util

import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
internal object CameraApi21Impl
