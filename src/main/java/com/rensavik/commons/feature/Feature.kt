/*
 * Holds a named feature together with one of three states.
 */
package com.rensavik.commons.feature

data class Feature(
    val name: String,
    val state: State,
) {
    enum class State {
        ENABLED, DISABLED, OFF
    }
}
