/*
 * Picks the smallest product image size at or above a device density, falling back to the largest.
 */
package io.wondrous.sns.api.tmg.economy.model

import kotlin.jvm.JvmStatic

enum class TmgProductImageSize constructor(val sizeValue: Int) {
    S160(160),
    S240(240),
    S320(320),
    S400(400),
    S640(640);

    companion object {
        private val IMAGE_SIZES = values()

        @JvmStatic
        fun fromDeviceDensity(deviceDensity: Int): TmgProductImageSize {
            // Relies on ascending declaration order: density 200 skips S160 and returns S240,
            // while 700 exceeds all and reaches S640.
            for (size in IMAGE_SIZES) {
                if (deviceDensity <= size.sizeValue) {
                    return size
                }
            }
            return S640
        }
    }

}
