/*
 * Wraps a ConfigContainer as a profile module payload, forwarding typed lookups with
 * caller-supplied defaults to it and comparing payloads by their containers.
 */
package io.wondrous.sns.data.profile.modular

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.internal.EmptyConfigContainer
import io.wondrous.sns.profile.modular.data.ProfileModulePayload

class TmgProfileModulePayload(
    private val config: ConfigContainer = EmptyConfigContainer()
) : ProfileModulePayload {

    /**
     * Two payloads are equal when their containers are equal, and other types go to the inherited
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is TmgProfileModulePayload) {
            config == other.config
        } else {
            super.equals(other)
        }
    }

    fun getBool(key: String, defaultValue: Boolean) = config.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int) = config.getInt(key, defaultValue)

    fun getString(key: String, defaultValue: String?) = config.getString(key, defaultValue)
}
