/*
 * Declares two cache lifetimes in seconds, a general one and one for the self user.
 */
package io.wondrous.sns.data.config

interface InventoryConfig {
    val cacheTtlSeconds: Long
    val selfUserCacheTtlSeconds: Long
}
