package com.selmemex.ats.callbacks

/**
 * Callback to notify clients of changes to the ECST state.
 */
interface LRECSTCallback {

    /**
     * Is invoked when a change in ECST state occurs.
     */
    operator fun invoke()
}
