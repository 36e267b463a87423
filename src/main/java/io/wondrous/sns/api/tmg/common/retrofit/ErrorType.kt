package io.wondrous.sns.api.tmg.common.retrofit

import kotlin.reflect.KClass

/**
 * Says that an API call's error body, for [httpCode] (0: any code not named otherwise), is to be
 * read as the exception [type] and thrown as such.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ErrorType(
    val type: KClass<out Throwable>,
    val httpCode: Int = 0
)

/**
 * Several [ErrorType]s of one call, one per HTTP code.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ErrorTypes(vararg val value: ErrorType)

/**
 * Names the [ErrorConverter] that turns an API call's errors into the app's exceptions.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ErrorTypeConverter(val type: KClass<out ErrorConverter>)
