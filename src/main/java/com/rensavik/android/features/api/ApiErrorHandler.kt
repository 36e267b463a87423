package com.rensavik.android.features.api

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Declares no members of its own and implements IApiErrorHandler, which declares none either.
 */
@StabilityInferred(parameters = 1)
class ApiErrorHandler: IApiErrorHandler {

}
