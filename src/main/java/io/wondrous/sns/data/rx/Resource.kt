package io.wondrous.sns.data.rx

sealed class Resource<out T> {
    data class Value<out T>(val value: T, val type: Resource.Type) : Resource<T>()
    data class Error<out T>(val exception: Throwable, val type: Resource.Type) : Resource<T>()
    /**
     * Records whether a value or error came from local or remote.
     */
    enum class Type { Local, Remote }
}
