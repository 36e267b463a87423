/*
 * Pairs a request status with an optional cause; the private constructor allows only the shared
 * constants below and error() instances.
 */
package io.wondrous.sns.data

class NetworkState private constructor(
    val status: Status,
    val error: Throwable? = null,
) {

    enum class Status {
        LOADING,
        SUCCESS,
        FAILED,
        CANCELED
    }

    companion object {
        val LOADING = NetworkState(Status.LOADING)
        val SUCCESS = NetworkState(Status.SUCCESS)
        val CANCELED = NetworkState(Status.CANCELED)

        /**
         * Only path to FAILED, so a FAILED state always carries a non-null throwable.
         */
        fun error(throwable: Throwable): NetworkState {
            return NetworkState(Status.FAILED, throwable)
        }
    }
}
