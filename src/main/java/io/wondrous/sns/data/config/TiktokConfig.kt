/*
 * Holds the TikTok connect settings as its only member.
 */
package io.wondrous.sns.data.config


interface TiktokConfig {
    val connectConfig: TiktokConnectConfig
}
