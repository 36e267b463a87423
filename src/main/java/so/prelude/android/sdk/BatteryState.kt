package so.prelude.android.sdk

/**
 * The charging state of the battery.
 */
public enum class BatteryState {
    /**
     * State is unspecified.
     */
    UNSPECIFIED,

    /**
     * Battery state is unknown.
     */
    UNKNOWN,

    /**
     * Battery is unplugged.
     */
    UNPLUGGED,

    /**
     * Battery is charging.
     */
    CHARGING,

    /**
     * Battery is full.
     */
    FULL,
    /**
     * This semicolon ends the entries and is required before the enum body declares members.
     * Reordering entries changes ordinal and compareTo.
     */
    ;

    public companion object
}
