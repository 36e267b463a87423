/*
 * An analytics event holds a screen, an acceptance state and a parameter Bundle. The name is
 * derived from the screen and the runtime class.
 */
package com.rensavik.android.analytics

import android.os.Bundle

open class Event(
        val screen: EventIn,
        val acceptance: EventAcceptance,
        val arguments: Bundle) {
    /**
     * javaClass is the runtime subclass, so screen "Feed" with subclass TapOnGiveAward gives
     * "Feed_tapOnGiveAward".
     */
    open val name: String = "${screen.name}_${javaClass.simpleName.replaceFirstChar { it.lowercase() }}"

    constructor(screen: EventIn, acceptance: EventAcceptance, vararg args: Pair<String, Any?>)
            : this(screen, acceptance, buildArgumentsBundle(*args))
}
