package com.rensavik.commons.core.action

/**
 * We use "actions" in order to represent user behaviour to redirect to some destination.
 *
 * This class per se does nothing. It's supposed to be implemented into enums or simple classes
 * grouping actions, then you should use an implementation of [ActionMatcher] for extracting the
 * correct action from its string.
 */
interface Action {
    /**
     * Implement the behaviour of this action, *i.e.* navigate to the desired screen/display any
     * information/identify a visit to a screen/etc.
     */
    fun run()
}
