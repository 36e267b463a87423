/*
 * Wraps an optional config string; toString returns it, or "..." when it is null.
 */
package com.rensavik.android.features.firebase

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class FirebaseEnvConfig(
    val config: String?
) {

    override fun toString() = config ?: "..."

    companion object
}
