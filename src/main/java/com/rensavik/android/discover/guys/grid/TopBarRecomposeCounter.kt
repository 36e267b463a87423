package com.rensavik.android.discover.guys.grid

import com.rensavik.commons.utils.Ref

/**
 * Counts top bar compositions by incrementing the given counter.
 */
class TopBarRecomposeCounter(
    private val ref: Ref,
) : () -> Unit {
    override fun invoke() {
        // Adds one on each call, and nothing here resets the count.
        ref.value = ref.value + 1
    }
}
