/*
 * Exposes UserLevel's currentLevel property reference as a function visible only within this
 * module.
 */
package io.wondrous.sns.streamerprofile

import io.wondrous.sns.data.model.levels.UserLevel

internal val StreamerProfileUserLevelCurrentLevel = UserLevel::currentLevel
