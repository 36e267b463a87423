/*
 * Reads a reward provider's settings from a RewardConfigContainer by key, with a default for each
 * missing key. The getters read the container on every access, and amount is a fixed null that
 * subclasses may override. Placement overrides are looked up in the container's override list.
 * Equality and hashing depend on both the concrete class and the container.
 */
package io.wondrous.sns.data.model

import io.wondrous.sns.data.config.RewardConfigContainer

open class RewardProviderConfig(private val config: RewardConfigContainer) {

    open val appKey: String?
        get() = config.getString("appKey", null)

    open val adUnitId: String?
        get() = config.getString("adUnitId", null)

    open val availableViews: Int
        get() = config.getInt("availableViews", 0)

    open val amount: Int? = null

    val isEnabled: Boolean
        get() = config.getBool("enabled", false)

    /**
     * Checks only the enabled flag; subclasses may add further checks.
     */
    open fun validate(): Boolean {
        return isEnabled
    }

    fun getPlacementOverride(placementName: String): RewardConfigContainer? {
        // The `!!` throws if the container has no override list. The first override whose name
        // matches is returned.
        return config.getPlacementOverrides()!!.firstOrNull { c -> c.getString("name", null) == placementName }
    }

    fun getPlacementOverride(placementName: String, offerType: String): RewardConfigContainer? {
        // An override with no "offerType" key gets the requested type as its default, so it
        // matches any type. For ("p", "video"), {name:p} matches but {name:p, offerType:banner}
        // does not.
        return config.getPlacementOverrides()!!.firstOrNull { c -> c.getString("name", null) == placementName && c.getString("offerType", offerType) == offerType }
    }

    override fun equals(other: Any?): Boolean {
        // Instances of different subclasses are never equal, even when they share one container.
        return if (other is RewardProviderConfig && javaClass == other.javaClass) config == other.config else super.equals(other)
    }

    override fun hashCode(): Int {
        return javaClass.hashCode() xor config.hashCode()
    }

    override fun toString(): String {
        return "RewardProviderConfig($config)"
    }
}
