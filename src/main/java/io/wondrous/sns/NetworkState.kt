/*
 * Holds a load status. LOADING, SUCCESS and CANCELED are shared instances, and error() is the only
 * way to make FAILED, always with its throwable.
 */
package io.wondrous.sns

class NetworkState private constructor(val status: Status, val error: Throwable? = null) {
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

        fun error(throwable: Throwable) = NetworkState(Status.FAILED, throwable)
    }
}
