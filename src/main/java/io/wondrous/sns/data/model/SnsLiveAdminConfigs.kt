/*
 * Holds live admin permission flags, where either ban or delete rights grant admin.
 */
package io.wondrous.sns.data.model

data class SnsLiveAdminConfigs(val canAdminBan: Boolean, val canAdminDelete: Boolean, val showBlockAndReport: Boolean = false) {
    val isAdmin: Boolean get() = canAdminBan || canAdminDelete
}
