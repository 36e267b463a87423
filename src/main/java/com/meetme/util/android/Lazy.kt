package com.meetme.util.android

/**
 * Value holder that is put back to [EMPTY] when its owner is destroyed.
 */
internal class Lazy<T> {

    /**
     * Typed Any? so the EMPTY marker stays distinct from a stored null.
     */
    var value: Any? = EMPTY

    object EMPTY
}
