/*
 * Bundles user details with a showHostAppProfile flag as one value.
 */
package io.wondrous.sns.broadcast.end.viewer.data

import io.wondrous.sns.data.model.SnsUserDetails

data class ShowProfileData(
    val showHostAppProfile: Boolean,
    val snsUserDetails: SnsUserDetails
)
