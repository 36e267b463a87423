/*
 * Holds the media screen's three navigation arguments and rebuilds them from a Bundle, using the
 * defaults for any key the bundle lacks.
 */
package com.rensavik.commons.feature.media

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs

@StabilityInferred(parameters = 1)
data class ViewMediaFragmentArgs(
    val mediaSource: String? = null,
    val autoDownload: Boolean = false,
    val disableScreenshot: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewMediaFragmentArgs {
            bundle.classLoader = ViewMediaFragmentArgs::class.java.classLoader
            // Each key is checked with containsKey, so a missing key gets the declared default;
            // for example, an empty bundle yields null, false and false.
            return ViewMediaFragmentArgs(
                mediaSource = if (bundle.containsKey("mediaSource")) bundle.getString("mediaSource") else null,
                autoDownload = if (bundle.containsKey("autoDownload")) bundle.getBoolean("autoDownload") else false,
                disableScreenshot = if (bundle.containsKey("disableScreenshot")) bundle.getBoolean("disableScreenshot") else false,
            )
        }
    }
}
