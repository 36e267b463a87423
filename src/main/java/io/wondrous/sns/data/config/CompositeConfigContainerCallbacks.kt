package io.wondrous.sns.data.config

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The implementation of [ConfigContainer.Callbacks] that triggers all registered
 * callbacks when one of the [ConfigContainer.Callbacks] methods is called on it.
 * Can be used to add multiple callbacks to the object that accepts only single
 * [ConfigContainer.Callbacks]
 */
class CompositeConfigContainerCallbacks : ConfigContainer.Callbacks {

    /**
     * Copy-on-write list: forEach iterates a snapshot, so add or remove during dispatch never
     * throws, and a callback added mid-dispatch first hears the next event.
     */
    private val callbacks: MutableList<ConfigContainer.Callbacks> = CopyOnWriteArrayList()

    /**
     * Returns this for chaining. Adding the same callback twice makes it receive every event
     * twice.
     */
    fun add(callback: ConfigContainer.Callbacks): CompositeConfigContainerCallbacks =
            also { callbacks.add(callback) }

    /**
     * Removes only the first equal entry, so a duplicate added twice stays once.
     */
    fun remove(callback: ConfigContainer.Callbacks): CompositeConfigContainerCallbacks =
            also { callbacks.remove(callback) }

    override fun onHit(name: String, value: Any?) =
            callbacks.forEach { it.onHit(name, value) }

    override fun onMiss(name: String, defValue: Any?) =
            callbacks.forEach { it.onMiss(name, defValue) }

    override fun onUnexpected(name: String, reconciledValue: Any?, actualValue: Any?, comment: String) =
            callbacks.forEach { it.onUnexpected(name, reconciledValue, actualValue, comment) }
}
