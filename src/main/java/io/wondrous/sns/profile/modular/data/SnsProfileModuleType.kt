/*
 * Declares a documented, source-retained annotation that tags module type strings, as on
 * ProfileModuleDefinition.type.
 */
package io.wondrous.sns.profile.modular.data

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class SnsProfileModuleType {
    companion object
}
