/*
 * Holds two separate decoration configs, one for streamers and one for viewers, so each can be set
 * on its own.
 */
package io.wondrous.sns.data.config

data class NewChallengesDecorationConfigHolder(
    val streamerConfig: NewChallengesDecorationConfig,
    val viewerConfig: NewChallengesDecorationConfig
)
