package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.ViralityConfig

/**
 * Virality related configuration backed by a [ConfigContainer].
 */
class TmgViralityConfig(private val config: ConfigContainer = EmptyConfigContainer()) : ViralityConfig
