/*
 * Turns an AdMob ad size into a Format: the extension converts its pixel size to dp, then the
 * overload picks a format by checking height bands first, then width.
 */
package com.valtator.google

import android.annotation.SuppressLint
import android.content.Context
import com.valtator.openrtb.request.Format
import com.google.android.gms.ads.AdSize
import kotlin.math.roundToInt

/**
 * Maps an AdMob AdSize to a Nimbus Format, converting its pixel size to dp.
 */
@SuppressLint("VisibleForTests")
public fun AdSize.mapToFormat(context: Context): Format {
    val displayMetrics = context.resources.displayMetrics
    // Pixels over density give dp, so 640 px at density 2.0 becomes 320.
    return mapToFormat(
        width = (getWidthInPixels(context) / displayMetrics.density).roundToInt(),
        height = (getHeightInPixels(context) / displayMetrics.density).roundToInt(),
    )
}

public fun mapToFormat(width: Int, height: Int): Format = when {
    height < 90 -> Format.BANNER_320_50
    height < 250 -> when {
        width >= 728 -> Format.LEADERBOARD
        else -> Format.BANNER_320_50
    }
    width >= 768 && height >= 768 -> Format(width, height)
    // Order matters: a 480x480 size matches here and becomes landscape, never reaching the
    // portrait check.
    width >= 480 && height >= 320 -> Format.INTERSTITIAL_LAND
    width >= 320 && height >= 480 -> Format.INTERSTITIAL_PORT
    height >= 600 -> Format.HALF_SCREEN
    else -> Format.BANNER_300_250
}
