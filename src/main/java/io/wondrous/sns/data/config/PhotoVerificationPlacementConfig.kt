/*
 * One placement's switch, returned per placement name by
 * PhotoVerificationBadgeConfig.getPlacementConfig.
 */
package io.wondrous.sns.data.config

interface PhotoVerificationPlacementConfig {
    val isEnabled: Boolean
}
