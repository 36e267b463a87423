/*
 * Limits an annotated String to one of three interest values, so lint reports other strings passed
 * there.
 */
package io.wondrous.sns.api.tmg.profile.model

import androidx.annotation.StringDef

/**
 * These targets let it mark fields, parameters, locals and type uses directly.
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.LOCAL_VARIABLE,
        AnnotationTarget.TYPE_PARAMETER,
        AnnotationTarget.TYPE
)
@StringDef(
        TmgInterestedIn.WOMEN,
        TmgInterestedIn.MEN,
        TmgInterestedIn.BOTH
)
annotation class TmgInterestedIn {
    companion object {
        const val WOMEN = "women"
        const val MEN = "men"
        const val BOTH = "both"
    }
}
