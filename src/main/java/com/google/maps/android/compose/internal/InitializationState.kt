package com.google.maps.android.compose.internal

/**
 * Where the one-time Maps SDK initialization stands (see [GoogleMapsInitializer]).
 */
internal enum class InitializationState {
    UNINITIALIZED,
    INITIALIZING,
    SUCCESS,
    FAILURE
}
