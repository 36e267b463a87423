package com.rensavik.android.features.events

import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * The device's Android id (Settings.Secure.ANDROID_ID), logged as the analytics device id; null
 * when the system has none.
 */
val Context.androidId: String?
    get() = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

/**
 * Whether the member lets apps use the advertising id (limit-ad-tracking is off). Asks Play
 * services and blocks, so callers run it off the main thread; false when Play services can't
 * answer.
 */
fun hasAdTrackingEnabled(context: Context): Boolean = try {
    !AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled
} catch (e: Exception) {
    false
}
