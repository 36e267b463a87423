package io.wondrous.sns.api.tmg.internal

import java.util.concurrent.TimeUnit

/**
 * Gives one API call its own connect, read and write timeout (applied by TimeoutInterceptor).
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Timeout(
    val duration: Int,
    val timeUnit: TimeUnit
)
