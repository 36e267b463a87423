/*
 * Exposes the Instagram connect settings through one read-only property that implementers supply.
 */
package io.wondrous.sns.data.config

interface InstagramConfig {
    val connectConfig: InstagramConnectConfig
}
