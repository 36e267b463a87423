package com.rensavik.android.models.net.lookup

import java.io.Serializable

/**
 * One entry of a server lookup table (relationship, ethnicity, HIV status, report reason, ...):
 * its numeric id and the title shown for it.
 */
open class Lookup(
    var id: Int = 0,
    var title: String? = null,
) : Serializable {

    override fun equals(other: Any?): Boolean = other is Lookup && other.id == id && other.title == title

    override fun hashCode(): Int = 31 * id + (title?.hashCode() ?: 0)

    override fun toString(): String = title.orEmpty()
}
