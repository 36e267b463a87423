/*
 * Holds the base and WebSocket URLs that TmgApiConfig exposes.
 */
package io.wondrous.sns.live

import io.wondrous.sns.api.tmg.TmgApiConfig

data class SnsTmgUrls(
    override val tmgApiBaseUrl: String,
    override val webSocketUrl: String
) : TmgApiConfig
