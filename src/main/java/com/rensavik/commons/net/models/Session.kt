/*
 * An abstract base for session types, built from an access token string.
 */
package com.rensavik.commons.net.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
abstract class Session(
        accessToken: String
)
