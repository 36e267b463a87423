package io.wondrous.sns.data.rx

/**
 * The fields of a [Result] in the form Java callers and older code read them: [data] for a
 * success, [error] for a failure.
 */
abstract class ResultCompat<out T>(
    @JvmField val data: T?,
    @JvmField val error: Throwable?
) {
    /** The success value, or null for a failure. */
    open val value: T?
        get() = data

    fun hasError(): Boolean = error != null
}
