/*
 * Provider running the initializer on first get and caching its result.
 */
package io.wondrous.sns.services

import javax.inject.Provider

class LazyProvider<T>(initializer: () -> T) : Provider<T> {

    private val byLazy: T by lazy(initializer)

    override fun get(): T = byLazy
}
