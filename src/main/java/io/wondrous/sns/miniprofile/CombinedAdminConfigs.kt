/*
 * Pairs two nullable admin config snapshots with a flag for viewing a bouncer.
 */
package io.wondrous.sns.miniprofile

import io.wondrous.sns.data.model.SnsLiveAdminConfigs

data class CombinedAdminConfigs(
    val adminCurrentConfig: SnsLiveAdminConfigs?,
    val adminConfig: SnsLiveAdminConfigs?,
    val isViewingBouncer: Boolean
)
