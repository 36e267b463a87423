/*
 * Wraps a Throwable and copies its message when constructed.
 */
package com.rensavik.commons.base.fragment

open class StateError(
    val error: Throwable
) {
    val message = error.message

    companion object
}
