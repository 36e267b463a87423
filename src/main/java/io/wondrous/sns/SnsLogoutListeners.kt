package io.wondrous.sns

import sns.plugins.SnsPluginExtension

/**
 * Container for registered [OnLogoutListener]
 */
class SnsLogoutListeners(val listeners: Collection<OnLogoutListener>) {

    /**
     * asList wraps the vararg array without copying it.
     */
    constructor(vararg listeners: OnLogoutListener) : this(listeners.asList())

    /**
     * Listener that is notified of a logout operation
     */
    interface OnLogoutListener : SnsPluginExtension {
        companion object
    }
}
