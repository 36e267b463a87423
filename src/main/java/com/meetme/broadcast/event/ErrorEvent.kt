/*
 * Event wrapping a single integer error code, equal when the codes match.
 */
package com.meetme.broadcast.event

class ErrorEvent(
    val errorCode: Int
) : StreamingEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorEvent) return false

        if (errorCode != other.errorCode) return false

        return true
    }

    /**
     * An Int's hash is the value itself, so errorCode 17 hashes to 17.
     */
    override fun hashCode(): Int {
        return errorCode.hashCode()
    }

    override fun toString(): String {
        return "ErrorEvent(errorCode=$errorCode)"
    }
}
