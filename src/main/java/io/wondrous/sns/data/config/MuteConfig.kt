/*
 * Immutable record with one Boolean, streamerEnabled, compared by value as a data class.
 */
package io.wondrous.sns.data.config

data class MuteConfig(val streamerEnabled: Boolean)
