/*
 * Declares a source-retained marker annotation with an empty companion object.
 */
package io.wondrous.sns.profile.modular.data

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class ModuleSource {
    companion object
}
