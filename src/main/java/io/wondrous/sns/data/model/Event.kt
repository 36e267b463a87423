/*
 * Pairs an optional value with the Status of its change; @JvmField lets Java read both fields
 * directly.
 */
package io.wondrous.sns.data.model

import kotlin.jvm.JvmField

class Event<T> constructor(@JvmField val value: T?, @JvmField val status: Status) {

    enum class Status {
        CREATE,
        ENTER,
        UPDATE,
        LEAVE,
        DELETE,
        UNKNOWN
    }
}
