package com.rensavik.android.utils

import io.reactivex.functions.BiPredicate

/**
 * Compares consecutive offsets for `distinctUntilChanged`: equal offsets count as the same,
 * except two `0` offsets, which are never treated as the same.
 */
internal object SameOffsetPredicate : BiPredicate<Int, Int> {

    override fun test(t1: Int, t2: Int) =
        when {
            // Repeated 0 offsets always pass, so an empty list can request the first page more
            // than once.
            t1 == 0 && t2 == 0 -> false
            else -> t1 == t2
        }
}
