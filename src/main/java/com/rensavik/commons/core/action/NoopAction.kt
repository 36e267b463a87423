package com.rensavik.commons.core.action

/**
 * Does nothing, i.e. the action doesn't contain any behaviour. Should be mostly for
 * "monitoring" actions, like visiting screens or identifying that the user performed a click on a
 * list item.
 */
class NoopAction : Action {
    /**
     * Returns immediately, so running it has no side effect.
     */
    override fun run() = Unit
}
