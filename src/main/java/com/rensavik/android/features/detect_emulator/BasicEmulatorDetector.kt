/*
 * Guesses whether the app runs on an emulator by matching Build properties against known emulator
 * fingerprints, models, hardware, products and manufacturers. The first match returns true.
 */
package com.rensavik.android.features.detect_emulator

import android.os.Build

object BasicEmulatorDetector {
  fun detect(): Boolean {
    if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
        || Build.MODEL.contains("google_sdk") || Build.MODEL.lowercase().contains("droid4x") || Build.MODEL.contains("Emulator")
        || Build.HARDWARE == "goldfish" || Build.HARDWARE == "vbox86" || Build.PRODUCT =="sdk" || Build.PRODUCT == "sdk_x86" || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion")) {
      return true
    }
    // Brand and device must both start with generic.
    if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
      return true
    }
    if ("google_sdk" == Build.PRODUCT) {
      return true
    }

    // Nox is matched case-insensitively in the board, bootloader, hardware and product.
    if (Build.BOARD.lowercase().contains("nox") || Build.BOOTLOADER.lowercase().contains("nox") || Build.HARDWARE.lowercase().contains("nox") || Build.PRODUCT.lowercase().contains("nox")) {
      return true
    }
    return false
  }
}
