/*
 * Base type for filters: a nullable, mutable key and category that subclass constructors fill in.
 */
package com.rensavik.commons.models.filters

import java.util.Locale
import kotlin.jvm.JvmField

open class Filter {
    @JvmField
    var key: String? = null

    @JvmField
    var category: String? = null

    /**
     * Identity hash makes equal filters still print differently.
     */
    override fun toString(): String {
        return String.format(
            Locale.getDefault(),
            "%s@%s(key=%s, category=%s)",
            this.javaClass.simpleName,
            Integer.toHexString(System.identityHashCode(this)),
            key,
            category
        )
    }

    companion object
}
