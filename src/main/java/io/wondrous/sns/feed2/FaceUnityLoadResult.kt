package io.wondrous.sns.feed2

import io.wondrous.sns.data.rx.Result

/**
 * Outcome of preparing the FaceUnity AI processor: ready, or failed with the error.
 */
sealed class FaceUnityLoadResult {
    data class Error(val error: Throwable) : FaceUnityLoadResult()
    object Success : FaceUnityLoadResult()

    companion object {
        fun from(result: Result<*>): FaceUnityLoadResult = when (result) {
            is Result.Success -> Success
            is Result.Failure -> Error(result.exception)
        }
    }
}
