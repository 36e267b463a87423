/*
 * Derives the live-video endpoints from one host. The host comes from the session's "vls"
 * settings, or defaults to networkName plus "-live.com".
 */
package com.rensavik.android.features.vls.utils

import com.rensavik.android.commons.di.SimpleDi

object VLSConfig {
    val networkName = "hornet"
    val currencyType = "CRD"
    /**
     * Each URL reads host only once, when the object is first initialized, so later session
     * changes alter host but not these stored strings.
     */
    val oauthUrl = "https://auth.gateway.${host}/"
    val rewardsUrl = "https://rewards.video.${host}/"
    val parseApiUrl = "https://video-api.gateway.${host}/1"
    val parseRealtimeUrl = "wss://video-live.gateway.${host}/"
    val tmgApiUrl = "https://api.gateway.${host}/"
    val tmgRealtimeUrl = "wss://tmg-stream.gateway.${host}/"

    // Host from the session's "vls" settings, falling back to the network's default domain
    val host: String
        get() = (SimpleDi.client()?.session?.vls?.get("host") as? String) ?: "$networkName-live.com"
}
