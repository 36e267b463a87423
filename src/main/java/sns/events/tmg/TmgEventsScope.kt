/*
 * Runtime-retained injection scope that TmgEventsRepository is bound to.
 */
package sns.events.tmg

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TmgEventsScope
