package com.rensavik.testing

import java.lang.reflect.Proxy

/**
 * An implementation of a wide interface for `by` delegation: a fake overrides what its test
 * calls, and anything else fails loudly with the method's name.
 */
inline fun <reified T : Any> unused(): T = Proxy.newProxyInstance(
    T::class.java.classLoader, arrayOf(T::class.java)
) { proxy, method, args ->
    when (method.name) {
        "toString" -> "unused " + T::class.java.simpleName
        "hashCode" -> System.identityHashCode(proxy)
        "equals" -> proxy === args?.get(0)
        else -> throw UnsupportedOperationException(T::class.java.simpleName + "." + method.name)
    }
} as T
