package io.wondrous.sns.api.tmg

/**
 * Where the live SDK's REST API and realtime socket live; read on every request, so the hosts
 * may change while the app runs. A null base URL means the API is not available.
 */
interface TmgApiConfig {
    val tmgApiBaseUrl: String?
    val webSocketUrl: String
}
