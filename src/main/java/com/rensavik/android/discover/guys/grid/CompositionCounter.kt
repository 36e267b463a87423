/*
 * Increments the shared Ref's value by one on each invocation.
 */
package com.rensavik.android.discover.guys.grid

import com.rensavik.commons.utils.Ref

class CompositionCounter(
    private val ref: Ref,
) : () -> Unit {
    override fun invoke() {
        ref.value++
    }
}
