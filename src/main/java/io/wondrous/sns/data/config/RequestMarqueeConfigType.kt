/*
 * Declares the two allowed batch placement strings, start and end, as a lint-checked string
 * annotation.
 */
package io.wondrous.sns.data.config

import androidx.annotation.StringDef

@StringDef(
    RequestMarqueeConfigType.CONFIG_BATCH_PLACEMENT_START,
    RequestMarqueeConfigType.CONFIG_BATCH_PLACEMENT_END
)
/**
 * With SOURCE retention the annotation is not kept in compiled classes.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RequestMarqueeConfigType {
    companion object {
        const val CONFIG_BATCH_PLACEMENT_START = "start"
        const val CONFIG_BATCH_PLACEMENT_END = "end"
    }
}
