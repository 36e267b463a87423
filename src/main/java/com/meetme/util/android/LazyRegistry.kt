package com.meetme.util.android

import java.util.WeakHashMap

// Lazy instances read per owner, weakly keyed by the owner.
internal object LazyRegistry {

    /**
     * Weak keys let an owner's entry go once the owner is unreachable; WeakHashMap is not
     * thread-safe.
     */
    val lazyMap: MutableMap<Any, MutableCollection<Lazy<*>>> = WeakHashMap()
}
