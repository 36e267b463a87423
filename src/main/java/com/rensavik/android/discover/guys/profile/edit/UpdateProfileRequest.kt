/*
 * Groups an API client, a full member profile and a selective update wrapper into one data value,
 * with generated equals, hashCode and copy.
 */
package com.rensavik.android.discover.guys.profile.edit

import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.net.HornetApiClient

data class UpdateProfileRequest(
    val client: HornetApiClient,
    val profile: FullMemberWrapper.FullMember,
    val profileUpdateWrapper: ProfileSelectiveUpdateWrapper
)
