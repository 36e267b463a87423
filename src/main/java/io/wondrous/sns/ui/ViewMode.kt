/*
 * Declares two display states for a view, LOADING and RETRY.
 */
package io.wondrous.sns.ui

enum class ViewMode {
    LOADING, RETRY
}
