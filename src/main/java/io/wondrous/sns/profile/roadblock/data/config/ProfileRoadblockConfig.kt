/*
 * Supplies the roadblock trigger settings, looked up by trigger key.
 */
package io.wondrous.sns.profile.roadblock.data.config

import io.wondrous.sns.profile.roadblock.data.ProfileRoadblockTrigger

interface ProfileRoadblockConfig {

    fun getTrigger(key: String) : ProfileRoadblockTrigger
}
