/*
 * Declares an empty class with no properties or methods.
 */
package com.rensavik.android.features.force_update

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class ForceUpdateResponse
