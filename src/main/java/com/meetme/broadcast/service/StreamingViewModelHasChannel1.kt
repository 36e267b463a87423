/*
 * Mapper that returns the logical negation of its Boolean input.
 */
package com.meetme.broadcast.service

import kotlin.jvm.internal.Lambda

internal object StreamingViewModelHasChannel1 : Lambda<Boolean>(1), (Boolean) -> Boolean {
    override fun invoke(b: Boolean): Boolean {
        return !b
    }
}
