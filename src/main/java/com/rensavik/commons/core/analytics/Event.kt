package com.rensavik.commons.core.analytics

import android.os.Bundle

/**
 * This class will hold all the different event data. The internal [Bundle] is made visible for
 * interoperable purposes, so we can delegate it to 3rd-party vendors. In case we need to do
 * something else with it, we can obviously convert them to a suitable format.
 *
 * By default the event name is set as `screen_event`, where `screen` refers to the domain the
 * event is in and `event` refers to the event name.
 */
open class Event(
    screen: EventIn,
    @Suppress("UNUSED_PARAMETER") acceptance: EventAcceptance,
    @JvmField val arguments: Bundle
) {
    /**
     * Pairs go through buildBundle, so values of unsupported types never reach arguments.
     */
    constructor(
        screen: EventIn,
        acceptance: EventAcceptance,
        vararg args: Pair<String, Any>
    ) : this(screen, acceptance, buildBundle(args))

    /**
     * Uses the runtime subclass name; screen class Profile with event PhotoTapped gives
     * "Profile_photoTapped".
     */
    @JvmField
    val name = "${screen.javaClass.simpleName}_${this.javaClass.simpleName.replaceFirstChar { it.lowercase() }}"

    /**
     * Prints the name, then one tab-indented key and value line per argument.
     */
    override fun toString(): String = arguments.keySet().fold(name) { str, key ->
        "$str\n\t$key\t\t${arguments[key]}"
    }
}

// Only the supported value types are put into the bundle; any other value is skipped.
private fun buildBundle(arguments: Array<out Pair<String, Any>>): Bundle {
    val bundle = Bundle(arguments.size)
    // A repeated key overwrites the value put by an earlier pair.
    for ((key, value) in arguments) {
        when (value) {
            is String -> bundle.putString(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Int -> bundle.putInt(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Long -> bundle.putLong(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is ArrayList<*> -> @Suppress("UNCHECKED_CAST") bundle.putStringArrayList(key, value as ArrayList<String>)
        }
    }
    return bundle
}
