/*
 * An upload response that holds one profile-photo record and is typed as a PhotoUploadResult.
 */
package com.rensavik.commons.net.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class ProfilePhotoUploadResult(
        val photo: ProfilePhotoUploadData
) : PhotoUploadResult
