/*
 * Mutable holder for a loading flag, loaded data and the last error.
 */
package com.rensavik.commons.base.fragment

open class HornetState<Type>(
    var isLoading: Boolean = false,
    var data: Type? = null,
    var error: StateError? = null,
)
