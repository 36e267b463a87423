/*
 * Adapts a ConfigContainer to RewardConfigContainer: each scalar and string-list lookup passes its
 * key and default unchanged to the wrapped container, so no defaults are added here.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.RewardConfigContainer

data class TmgRewardConfig(private val config: ConfigContainer) : RewardConfigContainer {
    override fun getPlacementOverrides(): List<RewardConfigContainer> = this.getList("placements")

    override fun getBool(key: String, defaultValue: Boolean): Boolean = config.getBoolean(key, defaultValue)

    override fun getInt(key: String, defaultValue: Int): Int = config.getInt(key, defaultValue)

    /**
     * Wraps every child container in a new TmgRewardConfig so nested sections are read the same
     * way; placement overrides come through here under "placements".
     */
    override fun getList(key: String): List<RewardConfigContainer> =
        config.getContainers(key).map {
            TmgRewardConfig(it)
        }

    override fun getString(key: String, defaultValue: String?): String? = config.getString(key, defaultValue)

    override fun getStringList(key: String): List<String> = config.getStringList(key)

}
