/*
 * Builds a ProfileConfig from a ConfigContainer, setting isEuUser from whether the
 * "profile.isEuUser" boolean experiment is on.
 */
package io.wondrous.sns.data.profile

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.ProfileConfig
import io.wondrous.sns.data.experiment.booleanExperimentOf

private val profileIsEuUser = booleanExperimentOf("profile.isEuUser")

fun ConfigContainer.toProfileConfig(): ProfileConfig = ProfileConfig(
    isEuUser = profileIsEuUser.isOn(this)
)
