/*
 * Carries claim-code settings: an optional assets base URL and an open-live flag.
 */
package io.wondrous.sns.data.config

data class ClaimCodeConfig(
    val assetsBaseUrl: String?,
    val shouldOpenLive: Boolean
)
