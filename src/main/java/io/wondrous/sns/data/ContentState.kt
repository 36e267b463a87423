/*
 * Enumerates loading, content, error and empty states for displayed data.
 */
package io.wondrous.sns.data

enum class ContentState {
    LOADING, NO_LOADING, CONTENT, ERROR, ERROR_NO_CONNECTION, EMPTY_DATA
}
