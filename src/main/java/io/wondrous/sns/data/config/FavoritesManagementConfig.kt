/*
 * Carries one switch for managing favorites from the favorites tab.
 */
package io.wondrous.sns.data.config

data class FavoritesManagementConfig(
    val managementOnFavoritesTabEnabled: Boolean
)
