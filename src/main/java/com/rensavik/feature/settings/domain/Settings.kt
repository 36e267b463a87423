/*
 * Declares an empty sealed, serializable root type for settings.
 */
package com.rensavik.feature.settings.domain

import kotlinx.serialization.Serializable

/**
 * Subclasses must be declared in this package and module.
 */
@Serializable
sealed class Settings
