/*
 * Holds a ProfileRoadblockTriggerUseCase for UI code, so it keeps the same instance across
 * configuration changes.
 */
package io.wondrous.sns.profile.roadblock

import androidx.lifecycle.ViewModel

import io.wondrous.sns.profile.roadblock.common.ProfileRoadblockTriggerUseCase

import javax.inject.Inject

class ProfileRoadblockTriggerViewModel @Inject constructor(
    val useCase: ProfileRoadblockTriggerUseCase
) : ViewModel()
