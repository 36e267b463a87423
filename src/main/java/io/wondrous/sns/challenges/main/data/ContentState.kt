/*
 * Lists five content states: content, two kinds of empty and two kinds of error.
 */
package io.wondrous.sns.challenges.main.data

enum class ContentState {
    CONTENT,
    EMPTY_DATA,
    EMPTY_SPECIFIC,
    ERROR,
    ERROR_NO_CONNECTION,
}
