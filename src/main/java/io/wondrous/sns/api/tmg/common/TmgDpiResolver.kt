/*
 * Lazily picks an image size bucket for targetDpi, computed on first read.
 */
package io.wondrous.sns.api.tmg.common

class TmgDpiResolver(val targetDpi: Int) {

    val dpi by lazy {
        TmgDpiSize.sizeForDeviceDensity(targetDpi).sizeValue
    }
}
