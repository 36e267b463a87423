/*
 * Empty class; CrashlyticsLogger passes an instance along to debug.
 */
package com.rensavik.android.features.api

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class ApiRetrofitServiceBuilder
