/*
 * Holds the Parse server and live query URLs and an app id for ParseServerConfig.
 */
package io.wondrous.sns.live

import io.wondrous.sns.api.parse.config.ParseServerConfig

data class SnsParseUrls(
        override val parseServer: String,
        override val liveQueryServer: String,
        override val appId: String = "YOUR_PARSE_APP_ID"
) : ParseServerConfig
