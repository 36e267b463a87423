/*
 * Limits String values annotated with @WantsToMeet to the four constants below. Lint enforces this
 * only in source, and nothing checks it at runtime.
 */
package io.wondrous.sns.data

import androidx.annotation.StringDef
import kotlin.annotation.MustBeDocumented

@StringDef(
    WantsToMeet.ANYONE,
    WantsToMeet.WOMEN,
    WantsToMeet.MEN,
    WantsToMeet.BOTH
)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class WantsToMeet {
    companion object {
        const val ANYONE = "any"
        const val WOMEN = "women"
        const val MEN = "men"
        const val BOTH = "both"
    }
}
