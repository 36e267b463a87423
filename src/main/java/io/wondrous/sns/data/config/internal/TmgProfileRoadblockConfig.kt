/*
 * Assembles roadblock triggers from two config sections. Each trigger's own container supplies its
 * enabled flag and an ordered list of module names. Those names are then looked up in the shared
 * module section.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.profile.roadblock.data.ProfileRoadblockTrigger
import io.wondrous.sns.profile.roadblock.data.config.ProfileRoadblockConfig
import sns.profile.edit.config.ProfileEditModuleConfig

internal class TmgProfileRoadblockConfig(
    private val config: ConfigContainer = EmptyConfigContainer(),
    private val triggers: String = "live.roadblock.triggers"
) : ProfileRoadblockConfig {

    companion object {
        private const val MODULES = "live.dataCollection.modules"
    }

    override fun getTrigger(name: String): ProfileRoadblockTrigger {
        val container = config.getContainer(triggers).getContainer(name)
        return ProfileRoadblockTrigger(
            name = name,
            enabled = container.getBoolean("enabled"),
            modules = getModulesForTrigger(name)
        )
    }

    /**
     * For a trigger whose order is ["a","b"], this reads live.dataCollection.modules.a and then
     * .b, keeping that order. Modules with no enabled key count as enabled, and modules the parser
     * returns null for are dropped.
     */
    fun getModulesForTrigger(trigger: String): List<ProfileEditModuleConfig> {
        return config.getContainer(triggers)
            .getContainer(trigger)
            .getStringList("order")
            .map { config.getContainer(MODULES).getContainer(it) }
            .filter { it.getBoolean("enabled", true) }
            .mapNotNull { TmgProfileEditModuleParser.parseModule(it) }
    }
}
