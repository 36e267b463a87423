package io.wondrous.sns.api.parse.config

/**
 * Where the Parse server and its live-query server are, and the app id to talk to them with.
 */
interface ParseServerConfig {
    val parseServer: String
    val liveQueryServer: String
    val appId: String
}
