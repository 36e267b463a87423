/*
 * Carries a nullable fallback list and has no behaviour.
 */
package com.rensavik.android.features.api

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ApiHostsCycling(
    val fallback: List<String>?
)
