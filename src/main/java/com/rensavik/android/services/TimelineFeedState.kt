/*
 * Three states a timeline feed can be in: idle, loading or reached end.
 */
package com.rensavik.android.services

enum class TimelineFeedState {
    IDLE,
    LOADING,
    REACHED_END
}
