/*
 * Chooses an image size bucket for a device density from one of three fixed ascending lists: the
 * first size at least as large as the density, else the list's largest.
 */
package io.wondrous.sns.api.tmg.common

enum class TmgDpiSize(val sizeValue: Int) {
    S160(160), S240(240), S320(320), S400(400), S480(480), S640(640), S960(960), S1280(1280);

    companion object {
        private val IMAGE_SIZES = arrayOf(S160, S240, S320, S480, S640)

        private val PRODUCT_IMAGE_SIZES = arrayOf(S160, S240, S320, S400, S640)

        private val LARGE_IMAGE_SIZES = arrayOf(S240, S320, S480, S640, S960, S1280)

        /**
         * For example, density 300 in the standard list gives S320, and 700 gives S640 because no
         * larger size is listed.
         */
        private fun sizeForDensity(deviceDensity: Int, sizeArray: Array<TmgDpiSize>) =
            sizeArray.firstOrNull { deviceDensity <= it.sizeValue } ?: sizeArray.last()

        @JvmStatic
        fun sizeForDeviceDensity(deviceDensity: Int) = sizeForDensity(deviceDensity, IMAGE_SIZES)

        @JvmStatic
        fun productSizeForDeviceDensity(deviceDensity: Int) = sizeForDensity(deviceDensity, PRODUCT_IMAGE_SIZES)

        fun largeSizeForDeviceDensity(deviceDensity: Int) = sizeForDensity(deviceDensity, LARGE_IMAGE_SIZES)
    }
}
