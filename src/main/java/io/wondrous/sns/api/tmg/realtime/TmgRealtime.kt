/*
 * A qualifier annotation, kept at runtime, that marks realtime-specific injected bindings.
 */
package io.wondrous.sns.api.tmg.realtime

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class TmgRealtime
