package so.prelude.android.sdk

/**
 * Listener for the lifecycle of an attempted event dispatch.
 */
public fun interface DispatchStatusListener {

    /**
     * The lifecycle of an attempted event dispatch.
     */
    public enum class Status {

        /**
         * The event dispatch just started. There is no success nor failure guarantee.
         */
        STARTED,

        /**
         * The event was successfully sent to the configured endpoint.
         */
        SUCCESS,

        /**
         * The event could not be sent to the configured endpoint.
         */
        FAILURE,
    }

    /**
     * Called each time the status changes.
     */
    public fun onStatus(status: Status)
}
