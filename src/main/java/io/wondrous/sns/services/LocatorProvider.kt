/*
 * Each call finds the context's locator and its service of serviceClass, throwing if either is
 * absent.
 */
package io.wondrous.sns.services

import android.content.Context

class LocatorProvider<T>(
    private val context: Context,
    private val serviceClass: Class<T>
) : () -> T {
    override fun invoke(): T {
        return context.requireSnsLocator().requireService(serviceClass)
    }
}
