// Stand-in for the Amplify UI Liveness library (com.amplifyframework.ui:liveness), which no
// registry serves: only the members this project calls.
package com.amplifyframework.ui.liveness.model

/**
 * Why a face liveness check could not finish; [recoverySuggestion] tells the user or developer
 * what to do about it.
 */
open class FaceLivenessDetectionException(
    message: String,
    val recoverySuggestion: String,
    cause: Throwable? = null,
) : Exception(message, cause)
