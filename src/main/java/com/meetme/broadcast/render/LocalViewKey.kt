/*
 * Identifies the local video view by uid alone. Its hash is the uid itself, so equal uids always
 * give equal keys.
 */
package com.meetme.broadcast.render

class LocalViewKey(override val uid: Int) : ViewKey {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalViewKey) return false

        if (uid != other.uid) return false

        return true
    }

    override fun hashCode(): Int {
        return uid
    }

    override fun toString(): String {
        return "LocalViewKey(uid=$uid)"
    }
}
