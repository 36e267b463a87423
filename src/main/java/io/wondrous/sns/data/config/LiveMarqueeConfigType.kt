/*
 * An annotation grouping two marquee config type strings; source retention means it is discarded
 * when compiled.
 */
package io.wondrous.sns.data.config

import kotlin.annotation.AnnotationRetention.SOURCE

@Retention(SOURCE)
annotation class LiveMarqueeConfigType {
    companion object {
        const val CONFIG_TYPE_TRENDING = "trending"
        const val CONFIG_TYPE_VIEW_COUNT = "viewCount"
    }
}
