/*
 * Dagger scope that keeps one instance for each component carrying it.
 */
package sns.settings.tmg

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingsScope
