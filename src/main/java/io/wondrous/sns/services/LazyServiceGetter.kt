/*
 * Function that returns a Lazy's value, initializing it on first call.
 */
package io.wondrous.sns.services

class LazyServiceGetter(
    private val lazyService: Lazy<*>
) : () -> Any? {

    override fun invoke(): Any? = lazyService.value
}
