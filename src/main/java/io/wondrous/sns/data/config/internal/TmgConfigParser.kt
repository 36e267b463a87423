/*
 * Builds an EditMyDetailsConfig from the live.editMyDetails section of a ConfigContainer, turning
 * each key in its order list into a trigger.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.EditMyDetailsConfig

const val EDIT_MY_DETAILS = "live.editMyDetails"

fun ConfigContainer.createEditMyDetails(): EditMyDetailsConfig {
    // Triggers are read through the outer container using the full path
    // live.editMyDetails.triggers, while enabled and order come from the nested container.
    val profileRoadBlockConfig = TmgProfileRoadblockConfig(config = this, triggers = "$EDIT_MY_DETAILS.triggers")
    return getContainer(EDIT_MY_DETAILS).let {
        EditMyDetailsConfig(
            it.getBoolean("enabled", true),
            it.getStringList("order").map { key ->
                profileRoadBlockConfig.getTrigger(key)
            }
        )
    }
}
