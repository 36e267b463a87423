/*
 * Enumerates connection type constants, with UNKNOWN as the catch-all value.
 */
package com.rensavik.commons.utils

enum class ConnectionType {
    WIFI,
    TWOG,
    THREEG,
    FOURG,
    FIVEG,
    UNKNOWN
}
